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
import android.view.View;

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

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.auth.OtpFragment;
import app.databinding.ActionFooterBinding;
import app.databinding.FormBaseBinding;
import app.otp.CountryCodeFragment;
import app.profile.edit.ProfileEditFragment;
import app.timezone.TimeZoneFragment;
import app.user.ProfileViewModel;
import backend.Store;

/** J22-J26: profile, field edits, address, time zone and region, phone; from home's more tab. */
public class ProfileTest extends ScreenTest {

    @Test
    public void changedSurnameIsSavedAndShownEmptyIsRefused() {
        Store.Account account = signedIn("surname@example.com");
        ProfileActivity activity = tapOpens(moreMenu(startHome()).row1, ProfileActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ProfileViewModel profile = ((ProfilePhotoFragment) activity.getCurrentFragment()).getViewModel();
        tap(((ProfilePhotoFragment) activity.getCurrentFragment()).getBinding().zipInput.emailError); // the surname row
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ActionFooterBinding edit = ((ProfileEditFragment) activity.getCurrentFragment()).getBinding();
        assertFalse(edit.leftItem.iconRight.isShown()); // the footer's button saves, the header has no save icon

        type(edit.rightItem.nameInput, "   ");
        assertFalse(edit.submitButton.isEnabled());
        type(edit.rightItem.nameInput, "Smith");
        assertTrue(edit.submitButton.isEnabled());
        tap(withText(edit.getRoot(), app.getString(R.string.binda_save)));
        Wait.until(() -> "Smith".equals(SharedPreferenceStorage.getInstance().getCurrentUser().getSurname()));
        assertEquals("Smith", account.get("surname"));
        assertTrue(server.requests().contains("PUT /access/me"));
        tap(edit.leftItem.iconLeft); // back
        assertEquals("Smith", profile.getSurnameItem().getHintText().get());
    }

    @Test
    public void timeZoneFilteredByNameIsSaved() {
        Store.Account account = signedIn("zone@example.com");
        HomeActivity home = startHome();
        Wait.until(() -> SharedPreferenceStorage.getInstance().getTimeZoneData() != null);
        ProfileActivity activity = tapOpens(moreMenu(home).row1, ProfileActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        tap(((ProfilePhotoFragment) activity.getCurrentFragment()).getBinding().countryInput.emailError); // the time zone row
        TimeZoneFragment zones = (TimeZoneFragment) activity.getCurrentFragment();

        type(zones.getBinding().searchInput, "auckland");
        List<TimeZoneModel> shown = zones.getViewModel().getTimeZoneAdapter().getFilteredItems();
        assertEquals(1, shown.size());
        RecyclerView list = zones.getBinding().suggestionList;
        clickRow(list, 0);
        type(zones.getBinding().searchInput, ""); // the whole list again: only the picked zone shows the mark
        for (int row = 0; row < 3; row++) {
            View mark = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.close_button); // as the window lays it out
            assertEquals(row == 2, mark.isShown() && mark.getWidth() > 0 && mark.getHeight() > 0);
        }
        assertFalse(zones.getBinding().actionBar.iconRight.isShown()); // no second, dead save control
        tap(withText(zones.getBinding().actionBar.getRoot(), app.getString(R.string.action_done))); // the header's word saves
        Wait.until(() -> "Pacific/Auckland".equals(account.get("timeZoneName")));
        Wait.until(() -> "Pacific/Auckland".equals(SharedPreferenceStorage.getInstance().getCurrentUser().getTimeZoneName()));
    }

    @Test
    public void newPhoneTypedWithItsLeadingZeroIsVerifiedUnchangedIsRefused() {
        Store.Account account = signedIn("phone@example.com");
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
        EditPhoneActivity activity = started(EditPhoneActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        CountryCodeFragment phone = (CountryCodeFragment) activity.getCurrentFragment();

        type(phone.getBinding().actionBar.nameInput, "400000000");
        assertFalse(phone.getViewModel().getSubmitEnabled().get());
        type(phone.getBinding().actionBar.nameInput, "0412345678");
        assertTrue(phone.getViewModel().getSubmitEnabled().get());
        ScreenTest.tap(phone.getBinding().button);
        Wait.until(() -> activity.getCurrentFragment() instanceof OtpFragment);
        FormBaseBinding otp = ((OtpFragment) activity.getCurrentFragment()).getBinding();
        assertEquals("Enter the code we sent by SMS to +61 0412345678", otp.subtitleView.getText().toString());
        String code = server.store().smsOtps.get("+61412345678"); // the SMS sent to the number
        type(otp.firstInput, code.substring(0, 1));
        type(otp.secondInput, code.substring(1, 2));
        type(otp.thirdInput, code.substring(2, 3));
        type(otp.fourthInput, code.substring(3));
        ScreenTest.tap(otp.submitButton);
        Wait.until(() -> "0412345678".equals(storage.getCurrentUser().getPhoneNumber()));
        assertEquals("0412345678", account.get("phone"));
    }

    @Test
    public void avatarTakenWithTheCameraIsUploaded() throws Exception {
        Store.Account account = signedIn("photo@example.com");
        ProfileActivity activity = tapOpens(moreMenu(startHome()).row1, ProfileActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo(); // the device's camera app
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        tap((View) withText(activity.getWindow().getDecorView(), app.getString(R.string.profile_photo_change)).getParent());
        tap((View) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.profile_photo_camera)).getParent());
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9}); // what the camera app took
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        Wait.until(() -> account.get("image") != null);
        assertEquals("avatars/" + account.id + "-" + photo.getName(), account.get("image"));
        Wait.until(() -> account.get("image").equals(SharedPreferenceStorage.getInstance().getCurrentUser().getImage()));
    }

    @Test
    public void countryPickedOnTheProfileIsSaved() {
        Store.Account account = signedIn("country@example.com");
        HomeActivity home = startHome();
        Wait.until(() -> SharedPreferenceStorage.getInstance().getCountryData() != null);
        ProfileActivity activity = tapOpens(moreMenu(home).row1, ProfileActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        tap(((ProfilePhotoFragment) activity.getCurrentFragment()).getBinding().nameInput.emailError); // the country row
        RecyclerView countries = ((RegionSelectFragment) activity.getCurrentFragment()).getBinding().recyclerView;
        clickRow(countries, 1);
        Wait.until(() -> "NZ".equals(account.get("countryCode")));
        Wait.until(() -> "NZ".equals(SharedPreferenceStorage.getInstance().getCurrentUser().getCountryCode()));
    }

    @Test
    public void provincesOfTwoCountriesAreKeptUpToTheLimit() {
        Store.Account account = signedIn("region@example.com");
        HomeActivity home = startHome();
        Wait.until(() -> SharedPreferenceStorage.getInstance().getCountryData() != null);
        RegionActivity activity = tapOpens(moreMenu(home).row3, RegionActivity.class);
        pickProvinces(activity, 0, 0, 2); // Australia: Victoria, Queensland
        pickProvinces(activity, 1, 0); // New Zealand: Auckland
        Wait.until(() -> account.regionalSettings.size() == 3);
        assertEquals(List.of("AU-VIC", "AU-QLD", "NZ-AUK"), codes(account.regionalSettings));
        Wait.until(() -> SharedPreferenceStorage.getInstance().getCurrentUser().getRegionalSettings().size() == 3);

        pickProvinces(activity, 1, 1); // Wellington: a fourth, over the config's maxStateNumber (3)
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(dialog, app.getString(R.string.msg_max_no_state_error2)));
        untilQuiet();
        assertEquals(3, account.regionalSettings.size());
    }

    /** The region screen's country row, its province rows, then the header's word Done. */
    private static void pickProvinces(RegionActivity activity, int country, int... provinces) {
        tap(withText(chooseProvinces(activity, country, provinces).getBinding().header.getRoot(), activity.getString(R.string.action_done)));
    }

    /** The region screen's country row, then its province rows: the province screen. */
    static RegionFragment chooseProvinces(RegionActivity activity, int country, int... provinces) {
        Wait.until(() -> activity.getCurrentFragment() instanceof RegionSelectFragment); // back from the last save
        clickRow(((RegionSelectFragment) activity.getCurrentFragment()).getBinding().recyclerView, country);
        RegionFragment shown = (RegionFragment) activity.getCurrentFragment();
        RecyclerView list = shown.getBinding().recyclerList;
        Wait.until(() -> list.getAdapter() != null);
        for (int row : provinces) clickRow(list, row);
        return shown;
    }

    private static List<String> codes(com.google.gson.JsonArray regions) {
        List<String> codes = new ArrayList<>();
        regions.forEach(r -> codes.add(r.getAsJsonObject().get("code").getAsString()));
        return codes;
    }
}
