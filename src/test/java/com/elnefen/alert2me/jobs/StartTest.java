/*
 * Starts the app from SplashActivity under Robolectric and follows the intent it launches, against
 * the server object inherited from JobTest. splashTo builds the splash screen, waits for it to
 * start an activity and returns that intent; the tests then check that a new install goes to the
 * terms, a signed-in one goes home with or without a network, and a required update stops at a
 * dialog. The new-install test carries on through the terms screen's language change and
 * acceptance to the sign-in screen, where the device is registered with the server.
 */
package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.data.remote.response.TranslationDataRootModel;
import com.elnefen.alert2me.ui.home.HomeActivity;
import com.elnefen.alert2me.ui.signin.SignInActivity;
import com.elnefen.alert2me.ui.welcome.splash.SplashActivity;
import com.elnefen.alert2me.ui.welcome.termsandcondition.TermConditionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonParser;

import app.databinding.ActionsBinding;
import app.realm.RealmOperations;
import core.PreferenceHelper;

/** Splash, terms, device registration. */
public class StartTest extends JobTest {

    private Intent splashTo() {
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        // Peeking waits without taking the intent; the get that follows removes it from the queue,
        // so a later get sees only the next activity started.
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void newInstallGoesThroughTermsAndDeviceRegistrationToSignIn() {
        SharedPreferenceStorage storage = SharedPreferenceStorage.getInstance();
        // A Fiji entry at version 3 on the server, so a finished sync shows as the stored latest
        // version turning 3.
        server.store().countries.add(JsonParser.parseString("{id:9,code:'FJ',countryEn:'Fiji',phoneCode:'+679',version:3}").getAsJsonObject());
        Intent terms = splashTo();
        assertEquals(TermConditionActivity.class.getName(), terms.getComponent().getClassName());
        Wait.until(() -> "3".equals(storage.getCountryData().getLatestVersion()));
        assertTrue(storage.getCountryData().getData().stream().anyMatch(c -> "FJ".equals(c.getCode())));
        // The sync request carries clientVersion=2, and the reply's version 3 is what the wait
        // above saw stored.
        assertTrue(server.requests().contains("GET /config/countries/sync?clientVersion=2"));
        // Translations were saved into Realm during the splash.
        assertFalse(RealmOperations.findAllCopied(new TranslationDataRootModel()).isEmpty());
        assertTrue(storage.getAppConfig() != null);

        Activity termsScreen = Robolectric.buildActivity(TermConditionActivity.class, terms).setup().get();
        // The content view's first child is the data-bound root, whose binding gives the terms
        // screen's views.
        ActionsBinding binding = DataBindingUtil.getBinding(((ViewGroup) termsScreen.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("Accept", binding.title.getText().toString());
        assertEquals("Decline", binding.subtitleText.getText().toString());
        ScreenTest.tap(binding.body); // language
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the list's first item, position 0; the positive button then applies it.
        languages.getListView().performItemClick(null, 0, 0); // "vi"
        ScreenTest.tap(languages.getButton(DialogInterface.BUTTON_POSITIVE));
        // Idling the main looper lets the new language reach the texts before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The choice lands in both preference stores, and the accept and decline texts change to
        // that language.
        assertEquals("vi", PreferenceHelper.getInstance(app).getLanguageCode());
        assertEquals("vi", storage.getUserSettings().getLanguage());
        assertEquals("vi", binding.footerText.getText().toString());
        assertEquals("Đồng ý", binding.title.getText().toString());
        assertEquals("Từ chối", binding.subtitleText.getText().toString());
        ScreenTest.tap(binding.title); // accept
        assertTrue(storage.isAccepted());
        Intent signIn = shadowOf(app).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());

        Robolectric.buildActivity(SignInActivity.class, signIn).setup();
        // Device registration runs once SignInActivity opens; the wait needs both the server's
        // record and the stored device info.
        Wait.until(() -> !server.store().devices.isEmpty() && storage.getDeviceInfo() != null);
        assertNotEquals(0L, storage.getDeviceInfo().getId());
        // The server's device record holds the push token the app saved.
        assertEquals(storage.getToken(), server.store().devices.values().iterator().next().get("deviceToken").getAsString());
    }

    @Test
    public void signedInInstallGoesHome() {
        signedIn("ann@example.com");
        assertEquals(HomeActivity.class.getName(), splashTo().getComponent().getClassName());
        assertTrue(server.requests().contains("POST /access/auth-logged-user"));
    }

    @Test
    public void signedInInstallGoesHomeWhenTheDeviceReportsNoNetwork() {
        signedIn("offline@example.com");
        // A null active network makes the device report no connection, so the splash skips the
        // auth-logged-user request and still goes home.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(HomeActivity.class.getName(), splashTo().getComponent().getClassName());
        assertFalse(server.requests().contains("POST /access/auth-logged-user"));
    }

    @Test
    public void requiredUpdateStopsAtTheDialog() {
        // A minimum version code of 100000, which the dialog's message then asks the user to
        // update to.
        server.store().minVersionCode = 100000;
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog can't be cancelled, and no activity is started behind it.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Please update Alert2Me to version 100000 or later to go on.", message.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
