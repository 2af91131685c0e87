/*
 * Drives the sign-in activity, the forgot-password screen and the profile screen through
 * Robolectric against the server object inherited from JobTest, checking the requests each flow
 * makes and what it stores. Screens are opened through open, which records each controller so the
 * @After method can pause, stop and destroy them in reverse order and clear the provider sessions
 * the helpers set. top and shown find the screen's own BaseFragment on top of the fragment list
 * and wait for its view, so each step runs against the page on display. The @Before method gives
 * every test a device that has accepted the terms and holds a push token.
 */
package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.OAuthCredential;
import com.microsoft.identity.client.PublicClientApplication;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.ui.home.HomeActivity;
import com.elnefen.alert2me.ui.signin.SignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.auth.OtpFragment;
import app.databinding.ButtonBarBinding;
import app.databinding.FormBaseBinding;
import app.databinding.ActionBarFormBinding;
import app.password.PasswordFragment;
import com.elnefen.alert2me.ui.help.profile.ProfileActivity;
import com.elnefen.alert2me.ui.help.profile.ProfilePhotoFragment;
import app.search.SearchFragment;
import com.elnefen.alert2me.ui.signin.forgotpassword.ForgotPasswordActivity;
import app.register.DialogCallback;
import app.register.RegisterFragment;
import app.register.SignInFragment;
import app.register.SignInFragment2;
import app.ui.base.BaseFragment;
import backend.Store;
import core.PreferenceHelper;
import databinding.LoginBinding;

/** Sign-in, social sign-in, registration, OTP, forgot and change password. */
public class SignInTest extends JobTest {
    /**
     * Shared preference store the flows write into; the tests poll its isLoggedIn to learn that a
     * sign-in has finished and been saved.
     */
    private SharedPreferenceStorage storage;

    /** A device that has accepted the terms and holds its push token. */
    @Before
    public void registeredDevice() {
        storage = SharedPreferenceStorage.getInstance();
        // Set before any test opens a screen, so the sign-in activity starts from a registered
        // device's state instead of the terms.
        storage.setAccepted(true);
        storage.saveToken("push-token-1");
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens the screen; @After closes it, so its subscriptions to the app's event bus end with the test. */
    private <A extends FragmentActivity> A open(Class<A> type, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the returned activity
        // already has its layout and its first fragments attached.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The app's start for a registered device without a signed-in user: the sign-in screen, sign-up first. */
    private FragmentActivity signInScreen() {
        FragmentActivity activity = open(SignInActivity.class, launch(SignInActivity.class));
        // The wait lets the sign-up SignInFragment become the top fragment before callers read its
        // view.
        Wait.until(() -> top(activity) instanceof SignInFragment);
        return activity;
    }

    /** The sign-in screen's e-mail sign-in page, opened by its "sign in" link. */
    private SignInFragment2 signInPage() {
        FragmentActivity activity = signInScreen();
        // Tapping the link replaces the sign-up page with SignInFragment2, which shown then waits
        // for.
        ScreenTest.tap(ScreenTest.withText(top(activity).getView(), "Sign in")); // the link
        return shown(activity, SignInFragment2.class);
    }

    /** A tap on the page's Google icon; Google's sign-in screen hands back its signed-in account, as the library returns it. */
    private static void googleSignIn(Fragment page, String idToken, String givenName, String familyName) {
        ScreenTest.tap(ScreenTest.withText(page.getView(), "Sign in with Google"));
        ShadowActivity host = shadowOf(page.requireActivity());
        // The account carries the token, 'id-' plus the token, and the names both apart and joined
        // with a space; for example, Gil and Scott give Gil Scott.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("id-" + idToken, idToken, null, givenName + " " + familyName,
                givenName, familyName, null, 0L, "id-" + idToken, new HashSet<>());
        // The tap must have started an activity for result; if it started none, the next result is
        // null and this line fails. Its own intent is passed back with RESULT_OK and the account
        // under the googleSignInAccount extra, as a finished Google sign-in.
        host.receiveResult(host.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));
    }

    /** The user Apple's sign-in page signs in as. */
    private static void appleUser(String idToken, String name) {
        // Sets the credential and user for apple.com, which the Apple icon's sign-in then reads;
        // the @After method clears it again.
        FirebaseAuth.getInstance().setProviderUser("apple.com", new OAuthCredential("apple.com", idToken, null, null), new FirebaseUser(name));
    }

    /**
     * Taps each provider's icon on the page by its word. Each provider signs in as a user whom the
     * server doesn't know: the details page shows that provider's names, and its close icon
     * returns to the page.
     */
    private void signUpsStartFrom(FragmentActivity activity, String... providers) {
        // All four providers' sessions are set before the loop, so any subset of providers can be
        // passed, in any order.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-8"));
        Profile.setCurrentProfile(new Profile("8", "Fay", "Wray"));
        appleUser("apple-token-3", "Ada");
        FirebaseAuth.getInstance().setProviderUser("twitter.com", new OAuthCredential("twitter.com", null, "twitter-token-1", "twitter-secret"), new FirebaseUser("Tom"));
        // The expected first name, a space and the surname per provider: the Apple and Twitter
        // users carry one name only, so their surname field is empty and the joined text ends in a
        // space, as 'Ada ' shows.
        Map<String, String> names = Map.of("Google", "Gil Scott", "Facebook", "Fay Wray", "Apple", "Ada ", "Twitter", "Tom ");
        for (String provider : providers) {
            // Read anew on each pass, because each close returns to a page of this class.
            Fragment page = top(activity);
            // Google needs its activity result handed back; the other icons sign in on the tap
            // alone.
            if (provider.equals("Google")) googleSignIn(page, "google-token-3", "Gil", "Scott");
            else ScreenTest.tap(ScreenTest.withText(page.getView(), "Sign in with " + provider));
            RegisterFragment details = shown(activity, RegisterFragment.class);
            // The provider's word in lower case is its path segment; for example, Twitter posts to
            // /access/social-networks/twitter/auth.
            assertTrue(server.requests().contains("POST /access/social-networks/" + provider.toLowerCase() + "/auth"));
            // The provider's word is the assertion message, so a failure names the provider whose
            // names differed.
            assertEquals(provider, names.get(provider), field(details.getView(), "First name").getText() + " " + field(details.getView(), "Surname").getText());
            // Closing the details page is needed before the next provider, whose icon is looked
            // for on the page underneath.
            ScreenTest.tap(details.getBinding().firstItem.iconRight); // close
            // Matches on the class and a created view rather than on the same instance, since the
            // page shown after the close is only checked by its type.
            Wait.until(() -> page.getClass().isInstance(top(activity)) && top(activity).getView() != null);
        }
    }

    /** The input of the page's field with this label (its form's title): the form shows one, and the window shows it. */
    private static EditText field(View page, String label) {
        List<EditText> inputs = new ArrayList<>();
        // Inputs are collected under the label's parent, so the label must sit in the same
        // container as its input; hidden inputs are skipped, and any count but one fails with the
        // label as the message.
        shownInputs((View) ScreenTest.withText(page, label).getParent(), inputs);
        assertEquals(label, 1, inputs.size());
        ScreenTest.inWindow(inputs.get(0));
        return inputs.get(0);
    }

    /** A password field's one input, which masks what is typed. */
    private static EditText passwordField(View page, String label) {
        return masked(field(page, label));
    }

    private static EditText masked(EditText input) {
        // The hint names the field in the failure message.
        assertTrue(input.getHint() + " masks", input.getTransformationMethod() instanceof PasswordTransformationMethod);
        return input;
    }

    /**
     * The password page's title, and its inputs, labelled by their hints; it shows no other input.
     * Each masks what is typed, and the window shows it.
     */
    private static List<EditText> passwordFields(PasswordFragment page, String title, String... hints) {
        assertTrue(ScreenTest.withText(page.getView(), title).isShown());
        List<EditText> inputs = new ArrayList<>();
        shownInputs(page.getView(), inputs);
        // The hints must match in order, so a change page must show the current password first and
        // a reset page must show none.
        assertEquals(List.of(hints), inputs.stream().map(input -> String.valueOf(input.getHint())).collect(Collectors.toList()));
        for (EditText input : inputs) ScreenTest.inWindow(masked(input));
        // A null from withWord means no Country control shows anywhere on the password page.
        assertNull(title + " shows no Country", ProfileTest.withWord(page.getView(), "Country"));
        return inputs;
    }

    /**
     * Depth-first in child order, so inputs come out in view-tree order; an EditText counts only
     * if isShown, that is, it and all its ancestors are visible and it is attached to a window.
     */
    private static void shownInputs(View view, List<EditText> inputs) {
        if (view instanceof EditText && view.isShown()) inputs.add((EditText) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shownInputs(((ViewGroup) view).getChildAt(i), inputs);
    }

    /** The screen's own fragment on top (not a library's headless one, such as Glide's). */
    private static Fragment top(FragmentActivity activity) {
        // getFragments lists fragments in the order they were added, so scanning from the end
        // finds the newest BaseFragment; with none added yet it returns null, which every wait
        // treats as not ready.
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i) instanceof BaseFragment) return shown.get(i);
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <F extends BaseFragment<?, ?>> F shown(FragmentActivity activity, Class<F> type) {
        // The unchecked casts hold because the wait first checks type.isInstance; waiting for a
        // view as well means the fragment has created its layout.
        Wait.until(() -> type.isInstance(top(activity)) && ((F) top(activity)).getView() != null);
        return (F) top(activity);
    }

    @Test
    public void emailSignInGoesHome() {
        // An active account whose password the form will match.
        Store.Account account = server.store().newAccount("bob@example.com");
        account.password = "secret12";
        account.active = true;
        SignInFragment2 signIn = signInPage();
        LoginBinding page = signIn.getBinding();
        // The spinner's popup is closed again so it does not cover the later taps.
        ScreenTest.tap(page.countrySpinner); // its list of countries opens
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        shadowOf(app).getLatestPopupWindow().dismiss();

        EditText email = field(signIn.getView(), "Email");
        // A partial address and an empty one both leave the button disabled; only a full address
        // with a password enables it.
        ScreenTest.type(email, "bob@");
        assertFalse(page.loginButton.isEnabled());
        ScreenTest.type(email, "");
        assertFalse(page.loginButton.isEnabled());
        ScreenTest.type(email, "bob@example.com");
        ScreenTest.type(passwordField(signIn.getView(), "Password"), "secret12");
        assertTrue(page.loginButton.isEnabled());

        ScreenTest.tap(ScreenTest.withText(signIn.getView(), "Sign in"));
        // The logged-in flag marks that the login response has been stored.
        Wait.until(() -> storage.isLoggedIn());
        assertTrue(server.requests().contains("POST /access/login"));
        // The token the app saved must map back to this same account on the server.
        assertEquals(account, server.store().byToken(PreferenceHelper.getInstance(app).getUserToken()));
        assertEquals("bob@example.com", storage.getCurrentUser().getEmail());
        nextStarted(HomeActivity.class);
        assertEquals("en", PreferenceHelper.getInstance(app).getLanguageCode()); // the country picked is not the UI language
    }

    @Test
    public void registrationVerifiesTheOtpAndSignsIn() {
        FragmentActivity activity = signInScreen();
        SignInFragment signUp = (SignInFragment) top(activity);
        View form = signUp.getView();
        ScreenTest.type(field(form, "Email"), "cat@example.com");
        ScreenTest.type(passwordField(form, "Password"), "secret12");
        // A confirmation one character short makes the form invalid; retyping it as secret12 makes
        // it valid before Submit.
        ScreenTest.type(passwordField(form, "Confirm password"), "secret1");
        assertFalse(signUp.getViewModel().getPasswordFormValid().get());
        ScreenTest.type(passwordField(form, "Confirm password"), "secret12");
        ScreenTest.tap(ScreenTest.withText(form, "Submit"));
        // Submit checks the e-mail with the server and then shows the details page.
        RegisterFragment details = shown(activity, RegisterFragment.class);
        assertTrue(server.requests().contains("POST /access/check-email"));
        EditText country = details.getBinding().itemA.editText;
        ScreenTest.inWindow(country);
        assertEquals("Australia", country.getText().toString()); // the default country
        ScreenTest.type(field(details.getView(), "First name"), "Cat");
        ScreenTest.type(field(details.getView(), "Surname"), "Stevens");
        ScreenTest.type(field(details.getView(), "Postcode"), "3000");
        ScreenTest.tap(ScreenTest.withText(details.getView(), "Register"));

        // Register creates the account on the server before the OTP page shows, which the lines
        // after this one check.
        OtpFragment otp = shown(activity, OtpFragment.class);
        Store.Account account = server.store().byEmail("cat@example.com");
        assertEquals("Cat", account.get("firstName"));
        // The default country, Australia, is stored as its code AU.
        assertEquals("AU", account.get("countryCode"));
        Wait.until(() -> !otp.getViewModel().getFirstOtpSent()); // the code sent on opening has come
        // The code the server issued for this address; it needs four characters, one per box, with
        // the fourth box taking the rest.
        String code = server.store().otpFor("cat@example.com");
        FormBaseBinding digits = otp.getBinding();
        digits.firstInput.setText(code.substring(0, 1));
        digits.secondInput.setText(code.substring(1, 2));
        digits.thirdInput.setText(code.substring(2, 3));
        // With three boxes filled, submit stays disabled.
        assertFalse(digits.submitButton.isEnabled());
        digits.fourthInput.setText(code.substring(3));
        // Idling the main looper lets the app handle the last text change before the button's
        // state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(digits.submitButton.isEnabled());
        ScreenTest.tap(digits.submitButton);
        // The server activates the account on a correct code; the stored sign-in follows.
        Wait.until(() -> account.active);
        Wait.until(() -> storage.isLoggedIn());
        assertEquals(account, server.store().byToken(PreferenceHelper.getInstance(app).getUserToken()));
    }

    @Test
    public void forgottenPasswordIsResetThroughItsOtp() {
        Store.Account account = server.store().newAccount("dan@example.com");
        account.password = "secret12";
        account.active = true;
        ScreenTest.tap(ScreenTest.withText(signInPage().getView(), "Forgot password"));
        // The link only starts ForgotPasswordActivity; open builds it from that started intent so
        // the @After method destroys it as well.
        FragmentActivity activity = open(ForgotPasswordActivity.class, nextStarted(ForgotPasswordActivity.class));

        ButtonBarBinding search = shown(activity, SearchFragment.class).getBinding();
        // An address cut short after the at sign is invalid: submit stays disabled and the field's
        // error text shows.
        ScreenTest.type(search.footerInclude.nameInput, "mira@");
        assertFalse(search.submitButton.isEnabled());
        assertEquals(app.getString(R.string.error_valid_idnumber), search.footerInclude.nameError.getText().toString());
        ScreenTest.type(search.footerInclude.nameInput, "dan@example.com");
        assertTrue(search.submitButton.isEnabled());
        ScreenTest.tap(ScreenTest.withText(search.getRoot(), "Submit"));
        OtpFragment otp = shown(activity, OtpFragment.class);
        submitCode(otp, server.store().otpFor("dan@example.com"));

        PasswordFragment password = shown(activity, PasswordFragment.class);
        // resetVerified marks that the server accepted the code before the password page opened.
        assertTrue(account.resetVerified);
        List<EditText> fields = passwordFields(password, "Reset password", "New password", "Confirm password"); // no current one
        ScreenTest.type(fields.get(0), "newpass12");
        ScreenTest.type(fields.get(1), "newpass12");
        ScreenTest.tap(ScreenTest.withText(password.getView(), "Submit"));
        // the code, then the code with the new password (encrypted: the stand-in can't read it)
        Wait.until(() -> server.requests().stream().filter(r -> r.equals("POST /access/verify-forgot-otp")).count() == 2);
    }

    @Test
    public void passwordChangeNeedsTheCurrentOneAndAMatchingNewOne() {
        signedIn("eve@example.com");
        // Row1 of the home screen's more menu starts ProfileActivity.
        ScreenTest.tap(moreMenu(startHome()).row1);
        FragmentActivity activity = open(ProfileActivity.class, nextStarted(ProfileActivity.class));
        ScreenTest.tap(shown(activity, ProfilePhotoFragment.class).getBinding().addressInput.emailError); // the password row
        PasswordFragment password = shown(activity, PasswordFragment.class);
        ActionBarFormBinding form = password.getBinding();
        // Three inputs on a change page, current password first, which the following lines reach
        // by index 0 to 2.
        List<EditText> fields = passwordFields(password, "Change password", "Current password", "New password", "Confirm password");
        ScreenTest.type(fields.get(1), "newpass12");
        ScreenTest.type(fields.get(2), "newpass12");
        assertFalse(form.submitButton.isEnabled()); // current password blank
        // The clear control must show an image and must empty the new-password input when tapped.
        View clear = ScreenTest.withText(form.firstInput.getRoot(), "Clear"); // the new password's clear control
        assertNotNull(((ImageView) clear).getDrawable());
        ScreenTest.tap(clear);
        assertEquals("", fields.get(1).getText().toString());
        ScreenTest.type(fields.get(1), "newpass12");
        ScreenTest.type(fields.get(0), "secret12");
        ScreenTest.type(fields.get(2), "newpass13");
        assertFalse(form.submitButton.isEnabled()); // new and confirm differ
        ScreenTest.type(fields.get(2), "newpass12");
        assertTrue(form.submitButton.isEnabled());
        ScreenTest.tap(ScreenTest.withText(password.getView(), "Submit"));
        Wait.until(() -> "".equals(password.getViewModel().getCurrentPassword().getText().get())); // done: cleared
        assertTrue(server.requests().contains("PUT /access/update-password"));
        // The header's left icon goes back to the profile page.
        ScreenTest.tap(form.header.iconLeft); // back
        shown(activity, ProfilePhotoFragment.class); // the profile page again
    }

    /** After another provider's unknown user (its details page closed), Facebook's: its own names show and are registered. */
    @Test
    public void unknownFacebookUserSignsUpPrefilledThenIn() {
        FragmentActivity activity = signInScreen();
        // Google's unknown user is taken to its details page and closed first, so Facebook's
        // sign-in here follows a closed details page.
        signUpsStartFrom(activity, "Google");
        // Replaces the session signUpsStartFrom set with fb-token-8, so the registered socialKey
        // shows which token was used.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-7")); // the Facebook app's signed-in user
        Profile.setCurrentProfile(new Profile("7", "Fay", "Wray"));
        ScreenTest.tap(ScreenTest.withText(top(activity).getView(), "Sign in with Facebook"));
        RegisterFragment details = shown(activity, RegisterFragment.class); // "user not found": sign up
        assertTrue(server.requests().contains("POST /access/social-networks/facebook/auth"));
        assertEquals("Fay", field(details.getView(), "First name").getText().toString());
        ScreenTest.type(field(details.getView(), "Postcode"), "3000");
        ScreenTest.tap(ScreenTest.withText(details.getView(), "Register"));
        Wait.until(() -> storage.isLoggedIn());
        Store.Account account = server.store().byToken(PreferenceHelper.getInstance(app).getUserToken());
        // socialKey is the provider and its token joined by a colon.
        assertEquals("facebook:fb-token-7", account.socialKey);
        assertEquals("Fay", account.get("firstName"));
        assertEquals("Wray", account.get("surname"));
    }

    /** The code typed into the OTP screen's four fields, then its submit. */
    private static void submitCode(OtpFragment otp, String code) {
        otp.getBinding().firstInput.setText(code.substring(0, 1));
        otp.getBinding().secondInput.setText(code.substring(1, 2));
        otp.getBinding().thirdInput.setText(code.substring(2, 3));
        // substring(3) puts the rest of the code into the fourth box; a code shorter than four
        // characters throws before the submit.
        otp.getBinding().fourthInput.setText(code.substring(3));
        ScreenTest.tap(otp.getBinding().submitButton);
    }

    /** An unverified account's e-mail sign-in, then the dialog's offer of its OTP: the OTP screen. */
    private OtpFragment unverifiedSignIn(String email) {
        // Unlike the accounts that expect a sign-in, active is not set here.
        server.store().newAccount(email).password = "secret12";
        SignInFragment2 signIn = signInPage();
        ScreenTest.type(signIn.getBinding().emailInput.editText, email);
        ScreenTest.type(signIn.getBinding().passwordInput.editText, "secret12");
        ScreenTest.tap(signIn.getBinding().loginButton);
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); // "not activated"
        // The dialog's accept button takes the offer of the OTP.
        ScreenTest.tap(ShadowDialog.getLatestDialog().findViewById(com.elnefen.alert2me.R.id.acceptButton));
        return shown(signIn.requireActivity(), OtpFragment.class);
    }

    @Test
    public void unverifiedEmailSignInOffersTheOtp() {
        OtpFragment otp = unverifiedSignIn("gus@example.com");
        // Taking the offer does not sign in; only a verified code would.
        assertFalse(storage.isLoggedIn());
        Wait.until(() -> !otp.getViewModel().getFirstOtpSent()); // a new code is sent to the address
        assertTrue(server.requests().contains("POST /access/resend-otp"));
        ScreenTest.tap(ScreenTest.withText(otp.getView(), "Resend code"));
        // The Resend code link adds a second resend-otp request to the one sent on opening.
        Wait.until(() -> server.requests().stream().filter("POST /access/resend-otp"::equals).count() == 2);
    }

    /** An OTP screen that the system recreates (the device turned) keeps its account: its code signs it in. */
    @Test
    public void theOtpScreenRecreatedStillVerifiesItsAccount() {
        unverifiedSignIn("hal@example.com");
        // recreate rebuilds the last opened activity; the OTP page is looked up in the new
        // instance, so the code it submits shows whether the account came through the recreation.
        OtpFragment otp = shown((FragmentActivity) opened.get(opened.size() - 1).recreate().get(), OtpFragment.class);
        Wait.until(() -> !otp.getViewModel().getFirstOtpSent()); // the code sent on opening has come
        submitCode(otp, server.store().otpFor("hal@example.com"));
        Wait.until(() -> storage.isLoggedIn());
        assertTrue(server.store().byEmail("hal@example.com").active);
    }

    @Test
    public void knownGoogleUserGoesHome() {
        Store.Account account = server.store().newAccount("gil@example.com");
        account.active = true;
        // 'google:' plus the token the sign-in hands back ties this account to the Google user.
        account.socialKey = "google:google-token-1";
        googleSignIn(signInPage(), "google-token-1", "Gil", "Scott");
        Wait.until(() -> storage.isLoggedIn());
        assertEquals(account, server.store().byToken(PreferenceHelper.getInstance(app).getUserToken()));
        nextStarted(HomeActivity.class);
    }

    @Test
    public void unknownGoogleUserSignsUpPrefilled() {
        SignInFragment2 signIn = signInPage();
        googleSignIn(signIn, "google-token-2", "Gil", "Scott");
        RegisterFragment details = shown(signIn.requireActivity(), RegisterFragment.class); // "user not found": sign up
        assertTrue(server.requests().contains("POST /access/social-networks/google/auth"));
        // itemB holds the account's given name and itemD its family name.
        assertEquals("Gil", details.getBinding().itemB.editText.getText().toString());
        assertEquals("Scott", details.getBinding().itemD.editText.getText().toString());
    }

    @Test
    public void knownAppleUserGoesHome() {
        Store.Account account = server.store().newAccount("ada@example.com");
        account.active = true;
        account.socialKey = "apple:apple-token-1";
        // Set before the tap, because the tap signs in as the user held for apple.com.
        appleUser("apple-token-1", "Ada");
        SignInFragment2 signIn = signInPage();
        ScreenTest.tap(ScreenTest.withText(signIn.getView(), "Sign in with Apple"));
        Wait.until(() -> storage.isLoggedIn());
        assertEquals(account, server.store().byToken(PreferenceHelper.getInstance(app).getUserToken()));
        nextStarted(HomeActivity.class);
    }

    @Test
    public void unknownAppleUserSignsUpPrefilled() {
        appleUser("apple-token-2", "Ada");
        SignInFragment2 signIn = signInPage();
        ScreenTest.tap(ScreenTest.withText(signIn.getView(), "Sign in with Apple"));
        RegisterFragment details = shown(signIn.requireActivity(), RegisterFragment.class); // "user not found": sign up
        assertTrue(server.requests().contains("POST /access/social-networks/apple/auth"));
        assertEquals("Ada", details.getBinding().itemB.editText.getText().toString());
    }

    @Test
    public void signUpPageIconsStartTheirProvidersSignIn() {
        FragmentActivity activity = signInScreen();
        signUpsStartFrom(activity, "Google", "Apple", "Twitter"); // Facebook: unknownFacebookUserSignsUpPrefilledThenIn
        ScreenTest.tap(ScreenTest.withText(top(activity).getView(), "Sign in with Microsoft"));
        // The Microsoft sign-in is not carried through; the listener last handed to the client
        // shows which page started it, here the sign-up page's DialogCallback.
        assertTrue(PublicClientApplication.lastListener() instanceof DialogCallback);
    }

    @Test
    public void signInPageIconsStartTheirProvidersSignIn() {
        FragmentActivity activity = signInPage().requireActivity();
        signUpsStartFrom(activity, "Facebook", "Twitter"); // Google and Apple: the tests above
        ScreenTest.tap(ScreenTest.withText(top(activity).getView(), "Sign in with Microsoft"));
        // On the e-mail sign-in page the listener is SignInFragment2's OtherLoginListener instead.
        assertTrue(PublicClientApplication.lastListener() instanceof SignInFragment2.OtherLoginListener);
    }

    @After
    public void closeScreensAndSignOutOfTheProviders() {
        // Reverse order destroys screens opened later, such as the forgot-password or profile
        // activity, before the ones that opened them.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        // Provider sessions are cleared so one test's users don't sign in during the next.
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
        FirebaseAuth.getInstance().setProviderUser("apple.com", null, null);
        FirebaseAuth.getInstance().setProviderUser("twitter.com", null, null);
    }
}
