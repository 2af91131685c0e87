/*
 * Drives the profile and region screens end to end under Robolectric, starting each test from a
 * signed-in account on the home screen and tapping through its more tab. Most tests change one
 * thing: the surname, the country, the time zone, the phone number, the photo or the chosen
 * provinces. They then check that the value reached the backend store's account record and, in
 * most cases, the locally stored current user. After taps that change screens, the main looper is
 * idled by hand so the queued fragment transactions run. Asynchronous saves are awaited with
 * Wait.until instead. The private helpers find views by the word they show, walking the view tree
 * recursively.
 */
package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.data.model.User;
import com.elnefen.alert2me.data.remote.response.TimeZoneModel;
import com.elnefen.alert2me.ui.help.profile.ProfileActivity;
import com.elnefen.alert2me.ui.help.profile.ProfilePhotoFragment;
import com.elnefen.alert2me.ui.help.profile.editphone.EditPhoneActivity;
import com.elnefen.alert2me.ui.help.region.RegionActivity;
import com.elnefen.alert2me.ui.help.region.RegionFragment;
import com.elnefen.alert2me.ui.help.region.RegionSelectFragment;
import com.elnefen.alert2me.ui.home.HomeActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.address.search.AddressSearchFragment;
import app.auth.OtpFragment;
import app.databinding.ActionFooterBinding;
import app.databinding.FormBaseBinding;
import app.otp.CountryCodeFragment;
import app.password.PasswordFragment;
import app.profile.edit.ProfileEditFragment;
import app.timezone.TimeZoneFragment;
import app.user.ProfileViewModel;
import app.util.MediaUrls;
import backend.Store;

/** Profile, field edits, address, time zone and region, phone; from home's more tab. */
public class ProfileTest extends ScreenTest {

    @Test
    public void changedSurnameIsSavedAndShownEmptyIsRefused() {
        // The returned account is the backend store's record; reading it back later with get
        // proves the edit left the device.
        Store.Account account = signedIn("surname@example.com");
        ProfileActivity activity = tapOpens(moreMenu(startHome()).row1, ProfileActivity.class);
        // Opening the profile queues its fragment on the main looper; idling runs it, so
        // getCurrentFragment yields the profile fragment cast on the next lines.
        shadowOf(Looper.getMainLooper()).idle();
        // The view model is captured now so it can be read again after the editor closes, without
        // going through the fragment.
        ProfileViewModel profile = ((ProfilePhotoFragment) activity.getCurrentFragment()).getViewModel();
        tap(((ProfilePhotoFragment) activity.getCurrentFragment()).getBinding().zipInput.emailError); // the surname row
        // The 200 ms let the editor's fragment transaction finish before its binding is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ActionFooterBinding edit = ((ProfileEditFragment) activity.getCurrentFragment()).getBinding();
        assertFalse(edit.leftItem.iconRight.isShown()); // the footer's button saves, the header has no save icon
        assertEquals("", edit.rightItem.nameInput.getText().toString()); // the new account has no surname: empty, not the word null

        // Whitespace-only input counts as empty, so the save button stays disabled until real text
        // is typed.
        type(edit.rightItem.nameInput, "   ");
        assertFalse(edit.submitButton.isEnabled());
        type(edit.rightItem.nameInput, "Smith");
        assertTrue(edit.submitButton.isEnabled());
        tap(withText(edit.getRoot(), app.getString(R.string.binda_save)));
        // The save is asynchronous, so the test polls until the locally stored user carries the
        // new surname before checking the account and the request log.
        Wait.until(() -> "Smith".equals(SharedPreferenceStorage.getInstance().getCurrentUser().getSurname()));
        assertEquals("Smith", account.get("surname"));
        // The request log is matched on the exact method and path string.
        assertTrue(server.requests().contains("PUT /access/me"));
        tap(edit.leftItem.iconLeft); // back
        // After back, the profile's surname row reads the new value from the same view model,
        // without reopening the screen.
        assertEquals("Smith", profile.getSurnameItem().getHintText().get());
    }

    @Test
    public void everyRowOfANewAccountShowsItsWordOnceAndOpensItsEditor() {
        signedIn("rows@example.com");
        HomeActivity home = startHome();
        // The profile is opened only after the stored country data arrives, so its rows are
        // checked with that data present.
        Wait.until(() -> SharedPreferenceStorage.getInstance().getCountryData() != null);
        ProfileActivity activity = tapOpens(moreMenu(home).row1, ProfileActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Each label is also the word its row shows while empty, which is how row() finds the row.
        int[] labels = {R.string.first_name, R.string.surname, R.string.country, R.string.zip_postal_code, R.string.email_address,
                R.string.time_zone, R.string.phone_number, R.string.password};
        for (int label : labels) { // a row's label shows once: no title over the empty value's hint, no helper slot's word
            List<String> words = words(row(activity, label), new ArrayList<>());
            // The distinct count equals the size only when no word repeats; a row showing First
            // name twice gives a distinct count of 1 against a size of 2, and the message prints
            // the list.
            assertEquals(words.toString(), words.stream().distinct().count(), words.size());
        }
        // The country and phone rows of a new account show exactly one word, their label, with no
        // icon description or value beside it.
        assertEquals(List.of(app.getString(R.string.country)), words(row(activity, R.string.country), new ArrayList<>()));
        assertEquals(List.of(app.getString(R.string.phone_number)), words(row(activity, R.string.phone_number), new ArrayList<>()));

        opensEditor(activity, R.string.first_name, ProfileEditFragment.class);
        opensEditor(activity, R.string.surname, ProfileEditFragment.class);
        opensEditor(activity, R.string.country, RegionSelectFragment.class);
        opensEditor(activity, R.string.zip_postal_code, ProfileEditFragment.class);
        // The postcode row also holds a search icon worded by icon_search; tapping it opens the
        // address search rather than the plain editor.
        tap(withText(row(activity, R.string.zip_postal_code), app.getString(R.string.icon_search))); // the postcode's search icon
        assertTrue(activity.getCurrentFragment() instanceof AddressSearchFragment);
        // opensEditor is not used for the icon, so back is called here directly.
        back(activity);
        assertTrue(String.valueOf(activity.getCurrentFragment()), activity.getCurrentFragment() instanceof ProfilePhotoFragment);
        opensEditor(activity, R.string.time_zone, TimeZoneFragment.class);
        // Once a password exists, its row shows the asterisks string instead of its label, so that
        // string is the word tapped.
        opensEditor(activity, R.string.text_asterisks, PasswordFragment.class); // the password row's value
        // The phone row starts a separate activity rather than swapping a fragment, so tapOpens
        // checks it and no back follows.
        tapOpens(withWord(activity.getCurrentFragment().requireView(), app.getString(R.string.phone_number)), EditPhoneActivity.class);
    }

    /** The profile's header (its title and back) gives way to an editor and is shown again once back returns to the profile. */
    @Test
    public void theProfileHeaderReturnsWithTheProfile() {
        signedIn("header@example.com");
        ProfileActivity activity = tapOpens(moreMenu(startHome()).row1, ProfileActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The title is looked up once in the whole window, so the same view is checked before and
        // after the editor round trip.
        View title = withText(activity.getWindow().getDecorView(), app.getString(R.string.profile_screen_title));
        assertTrue(title.isShown());
        opensEditor(activity, R.string.surname, ProfileEditFragment.class);
        // opensEditor has already pressed back, so this checks the header once the profile is
        // shown again.
        assertTrue(title.isShown());
    }

    /** The more tab names a new account, which has no first name or surname yet, without a "null". */
    @Test
    public void theMoreTabNamesANewAccountWithoutNull() {
        signedIn("noname@example.com");
        // label1 holds the display name built from the account's unset first name and surname.
        String name = moreMenu(startHome()).label1.getText().toString();
        assertFalse(name, name.contains("null"));
    }

    /** The profile's row whose word this is. */
    private View row(ProfileActivity activity, int label) {
        // The labelled view's parent is taken as the row, so words() also covers the label's
        // siblings, such as its value or icons.
        return (View) withWord(activity.getCurrentFragment().requireView(), app.getString(label)).getParent();
    }

    /** A tap on the profile row's value (worded by its label while empty) opens its editor; back returns to the profile. */
    private void opensEditor(ProfileActivity activity, int value, Class<?> editor) {
        tap(withWord(activity.getCurrentFragment().requireView(), app.getString(value)));
        // The 200 ms cover the editor's fragment transaction before its type is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The failure message is the current fragment's toString, so a wrong screen is named in
        // the report.
        assertTrue(String.valueOf(activity.getCurrentFragment()), editor.isInstance(activity.getCurrentFragment()));
        back(activity);
        assertTrue(String.valueOf(activity.getCurrentFragment()), activity.getCurrentFragment() instanceof ProfilePhotoFragment);
    }

    /** The device's back button: the page before. */
    private static void back(Activity activity) {
        // A key press is a down event then an up event; sending both lets the activity handle back
        // the way a device press does.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP})
            activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        // Idling afterwards lets the back stack pop before the caller inspects the current
        // fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The shown view whose text, or hint while it has no text, is the word. */
    static View withWord(View view, String word) {
        // Searches depth first in pre-order: the view is tested before its children, and the first
        // match in child order wins. Returns null when nothing shown matches. isShown needs every
        // ancestor visible, so children of a hidden group never match.
        if (view.isShown() && view instanceof TextView && word.equals(shownWord((TextView) view))) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withWord(((ViewGroup) view).getChildAt(i), word);
                if (found != null) return found;
            }
        return null;
    }

    /** The words the views show, as the window lays them out: texts, hints of empty fields, icons' descriptions. */
    private static List<String> words(View view, List<String> out) {
        // A view laid out with zero width or height is skipped together with its whole subtree,
        // just as a hidden one is.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return out;
        // A TextView adds only its text or hint. Other views, such as icons, add their content
        // description.
        if (view instanceof TextView && !shownWord((TextView) view).isEmpty()) out.add(shownWord((TextView) view));
        else if (!(view instanceof TextView) && view.getContentDescription() != null) out.add(view.getContentDescription().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) words(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    private static String shownWord(TextView view) {
        // Text wins when it is non-empty; otherwise the hint is used, and "" when there is no
        // hint. An empty field hinted Surname gives Surname, and callers never get null.
        return view.getText().length() > 0 ? view.getText().toString() : view.getHint() == null ? "" : view.getHint().toString();
    }

    @Test
    public void timeZoneFilteredByNameIsSaved() {
        Store.Account account = signedIn("zone@example.com");
        HomeActivity home = startHome();
        // Time zone data is awaited before the profile opens, so the zone list has items to
        // filter.
        Wait.until(() -> SharedPreferenceStorage.getInstance().getTimeZoneData() != null);
        ProfileActivity activity = tapOpens(moreMenu(home).row1, ProfileActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        tap(((ProfilePhotoFragment) activity.getCurrentFragment()).getBinding().countryInput.emailError); // the time zone row
        TimeZoneFragment zones = (TimeZoneFragment) activity.getCurrentFragment();

        tap(zones.getBinding().searchInput); // the search field shows while online
        // Typing Auck narrows the adapter's filtered items to a single zone, the one clicked at
        // row 0 below.
        type(zones.getBinding().searchInput, "Auck");
        List<TimeZoneModel> shown = zones.getViewModel().getTimeZoneAdapter().getFilteredItems();
        assertEquals(1, shown.size());
        RecyclerView list = zones.getBinding().suggestionList;
        clickRow(list, 0);
        // Clearing the filter restores the full list. Of the first three rows, only row 2, where
        // the picked zone sits unfiltered, must show its mark: row 0 expects false and row 2
        // expects true.
        type(zones.getBinding().searchInput, ""); // the whole list again: only the picked zone shows the mark
        for (int row = 0; row < 3; row++) {
            // findViewHolderForAdapterPosition returns null for rows not laid out, so the loop
            // depends on the first three rows being bound.
            View mark = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.close_button); // as the window lays it out
            // Visible and of non-zero size together count as shown, the same test words() applies.
            assertEquals(row == 2, mark.isShown() && mark.getWidth() > 0 && mark.getHeight() > 0);
        }
        assertFalse(zones.getBinding().actionBar.iconRight.isShown()); // no second, dead save control
        tap(withText(zones.getBinding().actionBar.getRoot(), app.getString(R.string.action_done))); // the header's word saves
        // The account record and the stored user are each polled, since both are updated
        // asynchronously after Done.
        Wait.until(() -> "Pacific/Auckland".equals(account.get("timeZoneName")));
        Wait.until(() -> "Pacific/Auckland".equals(SharedPreferenceStorage.getInstance().getCurrentUser().getTimeZoneName()));
    }

    @Test
    public void newPhoneWithThePickedDialCodeTypedWithItsLeadingZeroIsVerifiedUnchangedOrInvalidIsRefused() {
        Store.Account account = signedIn("phone@example.com");
        // The starting +61 number is set on both the account and the stored user. The phone screen
        // therefore opens with an existing number, which the unchanged-number check compares
        // against.
        account.set("phone", "400000000");
        account.set("phoneCode", "+61");
        SharedPreferenceStorage storage = SharedPreferenceStorage.getInstance();
        User user = storage.getCurrentUser();
        user.setPhoneNumber("400000000");
        user.setPhoneCode("+61");
        storage.saveUserInfo(user);
        HomeActivity home = startHome();
        Wait.until(() -> storage.getCountryData() != null);
        ProfileActivity profile = tapOpens(moreMenu(home).row1, ProfileActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        tap(((ProfilePhotoFragment) profile.getCurrentFragment()).getBinding().cityInput.emailError); // the phone row
        // started yields the activity the phone row launched; the 400 ms let its first fragment
        // attach.
        EditPhoneActivity activity = started(EditPhoneActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        CountryCodeFragment page = (CountryCodeFragment) activity.getCurrentFragment();
        // Two rejected inputs, a two-digit number and an empty field, each show the invalid-phone
        // error and keep submit disabled.
        for (String number : new String[]{"12", ""}) { // not a phone number under +61
            type(page.getBinding().actionBar.nameInput, number);
            assertTrue(withText(page.requireView(), app.getString(R.string.signup_invalid_phone_error)).isShown());
            assertFalse(page.getViewModel().getSubmitEnabled().get());
        }
        // A national number typed with its leading zero is accepted under +61.
        type(page.getBinding().actionBar.nameInput, "0423555019");
        assertTrue(page.getViewModel().getSubmitEnabled().get());
        // Retyping the stored number disables submit again, so an unchanged number is not sent for
        // verification.
        type(page.getBinding().actionBar.nameInput, "400000000"); // the number as it is: refused
        assertFalse(page.getViewModel().getSubmitEnabled().get());
        tap(withWord(activity.getCurrentFragment().requireView(), app.getString(R.string.country))); // the dial-code picker
        RecyclerView codes = ((RegionSelectFragment) activity.getCurrentFragment()).getBinding().recyclerView;
        // The dial code is picked by a touch on row 1's radio button rather than a click on the
        // row.
        touch(laidOutRow(codes, 1).findViewById(R.id.binda_id_0352)); // a finger on New Zealand's radio picks its code
        assertTrue(((RadioButton) laidOutRow(codes, 1).findViewById(R.id.binda_id_0352)).isChecked());
        back(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        CountryCodeFragment phone = (CountryCodeFragment) activity.getCurrentFragment();
        // The phone page now shows the flag URL for NZ followed by +64, the code the next number
        // is checked against.
        assertNotNull(withText(phone.requireView(), MediaUrls.flagUrl("NZ") + " +64"));

        type(phone.getBinding().actionBar.nameInput, "0215550134");
        assertTrue(phone.getViewModel().getSubmitEnabled().get());
        ScreenTest.tap(phone.getBinding().button);
        Wait.until(() -> activity.getCurrentFragment() instanceof OtpFragment);
        FormBaseBinding otp = ((OtpFragment) activity.getCurrentFragment()).getBinding();
        assertEquals("Enter the code we sent by SMS to +64 0215550134", otp.subtitleView.getText().toString());
        // The store keys sent codes by the international form, which drops the leading zero after
        // the dial code. For example, +64 and 0215550134 become +64215550134.
        String code = server.store().smsOtps.get("+64215550134"); // the SMS sent to the number
        // Each of the first three boxes gets one character and the fourth gets the rest, so the
        // code must be at least four characters long.
        type(otp.firstInput, code.substring(0, 1));
        type(otp.secondInput, code.substring(1, 2));
        type(otp.thirdInput, code.substring(2, 3));
        type(otp.fourthInput, code.substring(3));
        ScreenTest.tap(otp.submitButton);
        // The saved number keeps its leading zero, both on the device and on the account.
        Wait.until(() -> "0215550134".equals(storage.getCurrentUser().getPhoneNumber()));
        assertEquals("0215550134", account.get("phone"));
    }

    @Test
    public void avatarTakenWithTheCameraOrChosenFromTheGalleryIsUploaded() throws Exception {
        Store.Account account = signedIn("photo@example.com");
        ProfileActivity activity = tapOpens(moreMenu(startHome()).row1, ProfileActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Granting both permissions up front keeps the photo flow from stopping at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo(); // the device's camera app
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        // Registering a resolver gives the ACTION_IMAGE_CAPTURE intent a target activity in the
        // shadow package manager.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        photoSource(activity, R.string.profile_photo_camera);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The app chose the file through EXTRA_OUTPUT; the camera's result is read from that path,
        // not from the result intent.
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A real 4x4 JPEG is written there so the upload has a readable file.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", photo); // what the camera app took
        // The data intent is null because the photo already sits at the output path.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        Wait.until(() -> account.get("image") != null);
        // The stored key is avatars/, the account id, a dash, then the photo's file name.
        assertEquals("avatars/" + account.id + "-" + photo.getName(), account.get("image"));
        Wait.until(() -> account.get("image").equals(SharedPreferenceStorage.getInstance().getCurrentUser().getImage()));

        photoSource(activity, R.string.profile_photo_gallery);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(app.getFilesDir(), "beach.jpg"); // the picture the gallery gives
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        // The gallery's result carries the picked file as the intent's data Uri.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The expected key follows the same pattern: avatars/, the id, a dash, then beach.jpg.
        Wait.until(() -> ("avatars/" + account.id + "-beach.jpg").equals(account.get("image")));
        Wait.until(() -> account.get("image").equals(SharedPreferenceStorage.getInstance().getCurrentUser().getImage()));
    }

    /** 'Change photo', then the photo source sheet's choice with this word. */
    private void photoSource(ProfileActivity activity, int choice) {
        // The tap goes to the labelled text's parent, the row that takes the click.
        tap((View) withText(activity.getWindow().getDecorView(), app.getString(R.string.profile_photo_change)).getParent());
        // The latest dialog is the photo source sheet the first tap just opened.
        tap((View) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(choice)).getParent());
    }

    @Test
    public void countryPickedOnTheProfileIsSaved() {
        Store.Account account = signedIn("country@example.com");
        HomeActivity home = startHome();
        Wait.until(() -> SharedPreferenceStorage.getInstance().getCountryData() != null);
        ProfileActivity activity = tapOpens(moreMenu(home).row1, ProfileActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        tap(((ProfilePhotoFragment) activity.getCurrentFragment()).getBinding().nameInput.emailError); // the country row
        View picker = activity.getCurrentFragment().requireView();
        // The empty search field is found by its hint. It is tapped first, then looked up again to
        // type into it.
        tap(withWord(picker, app.getString(R.string.region_search_hint))); // the search field, worded by its hint
        type((EditText) withWord(picker, app.getString(R.string.region_search_hint)), "zeal");
        RecyclerView countries = ((RegionSelectFragment) activity.getCurrentFragment()).getBinding().recyclerView;
        // Typing zeal leaves exactly one country in the adapter, which is row 0 below.
        assertEquals(1, countries.getAdapter().getItemCount());
        touch(laidOutRow(countries, 0).findViewById(R.id.binda_id_0352)); // a finger on the row's radio picks the row's country
        // The account and the stored user each get the picked row's two-letter code, polled
        // separately.
        Wait.until(() -> "NZ".equals(account.get("countryCode")));
        Wait.until(() -> "NZ".equals(SharedPreferenceStorage.getInstance().getCurrentUser().getCountryCode()));
    }

    @Test
    public void provincesOfTwoCountriesAreKeptUpToTheLimit() {
        Store.Account account = signedIn("region@example.com");
        RegionActivity activity = regionScreen();
        // The numbers after the country index are province row positions, clicked in the given
        // order.
        pickProvinces(activity, 0, 0, 2); // Australia: Victoria, Queensland
        pickProvinces(activity, 1, 0); // New Zealand: Auckland
        Wait.until(() -> account.regionalSettings.size() == 3);
        // The saved codes keep the picking order: both Australian picks, then the New Zealand one.
        assertEquals(List.of("AU-VIC", "AU-QLD", "NZ-AUK"), codes(account.regionalSettings));
        Wait.until(() -> SharedPreferenceStorage.getInstance().getCurrentUser().getRegionalSettings().size() == 3);

        pickProvinces(activity, 1, 1); // Wellington: a fourth, over the config's maxStateNumber (3)
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The refused fourth pick is reported in a dialog carrying the max-state error text.
        assertNotNull(withText(dialog, app.getString(R.string.msg_max_no_state_error2)));
        // After waiting with untilQuiet, the account still holds three settings, so the refused
        // pick never reached it.
        untilQuiet();
        assertEquals(3, account.regionalSettings.size());
    }

    /** Back on the region screen asks whether the regions are done; yes keeps the provinces chosen. */
    @Test
    public void regionsConfirmedOnLeavingTheRegionScreenAreKept() {
        Store.Account account = signedIn("regions-kept@example.com");
        RegionActivity activity = regionScreen();
        pickProvinces(activity, 0, 0, 2); // Australia: Victoria, Queensland
        // Waits both for the two saved settings and for the return to the country list before
        // pressing back.
        Wait.until(() -> account.regionalSettings.size() == 2 && activity.getCurrentFragment() instanceof RegionSelectFragment);
        untilQuiet();
        tap(((RegionSelectFragment) activity.getCurrentFragment()).getBinding().actionBar.iconLeft); // back
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.yes)));
        // The confirmation counts as done once a second request ending in /regional-settings has
        // been recorded.
        Wait.until(() -> server.requests().stream().filter(r -> r.endsWith("/regional-settings")).count() == 2);
        untilQuiet();
        assertEquals(List.of("AU-VIC", "AU-QLD"), codes(account.regionalSettings));
    }

    /** Home's more tab, once the country list is in, then its region row: the region screen. */
    private RegionActivity regionScreen() {
        HomeActivity home = startHome();
        Wait.until(() -> SharedPreferenceStorage.getInstance().getCountryData() != null);
        // row3 of the more tab opens the region screen.
        return tapOpens(moreMenu(home).row3, RegionActivity.class);
    }

    /** The region screen's country row, its province rows, then the header's word Done. */
    private static void pickProvinces(RegionActivity activity, int country, int... provinces) {
        // Done is found by its word inside the province screen's header, not anywhere in the
        // window.
        tap(withText(chooseProvinces(activity, country, provinces).getBinding().header.getRoot(), activity.getString(R.string.action_done)));
    }

    /** The region screen's country row, then its province rows: the province screen. */
    static RegionFragment chooseProvinces(RegionActivity activity, int country, int... provinces) {
        // A save returns the screen to the country list; waiting for it lets calls be chained, as
        // the limit test does.
        Wait.until(() -> activity.getCurrentFragment() instanceof RegionSelectFragment); // back from the last save
        clickRow(((RegionSelectFragment) activity.getCurrentFragment()).getBinding().recyclerView, country);
        RegionFragment shown = (RegionFragment) activity.getCurrentFragment();
        RecyclerView list = shown.getBinding().recyclerList;
        // The province list's adapter is set asynchronously, so its rows are clicked only once it
        // exists.
        Wait.until(() -> list.getAdapter() != null);
        for (int row : provinces) clickRow(list, row);
        return shown;
    }

    /**
     * Collects each region object's code string, keeping the array's order; an element without a
     * code member makes getAsString throw.
     */
    private static List<String> codes(com.google.gson.JsonArray regions) {
        List<String> codes = new ArrayList<>();
        regions.forEach(r -> codes.add(r.getAsJsonObject().get("code").getAsString()));
        return codes;
    }
}
