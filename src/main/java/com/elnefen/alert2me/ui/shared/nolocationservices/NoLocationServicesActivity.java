/*
 * Blocks the app while location is unusable and steers the user to fix it. Every onResume rechecks
 * permission and GPS. If either is missing, the submit button opens app details or location
 * settings. Once both are available, the activity fetches the last known location, saves it
 * through the view model's location repository and closes itself after a short delay. Back is
 * ignored, so leaving depends on that recheck, which runs again when the user returns from a
 * settings screen.
 */
package com.elnefen.alert2me.ui.shared.nolocationservices;

import androidx.databinding.ViewDataBinding;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.ui.base.BaseActivity;

import com.google.android.gms.tasks.Task;
import com.elnefen.alert2me.A2MApplication;
import com.elnefen.alert2me.R;

import app.databinding.ButtonPanelBinding;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import app.util.GpsTracker;
import app.util.UiUtils;

import app.content.ContentViewModel;

public final class NoLocationServicesActivity extends BaseActivity<ContentViewModel, ViewDataBinding> {
    public static final LaunchHelper Companion = new LaunchHelper();
    /**
     * Created anew on each resume where permission and GPS are available, and stays null until
     * then.
     */
    private FusedLocationProviderClient locationClient;

    private final void openLocationSettings() {
        startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }

    /**
     * Opens this app's details page in system settings, where the location permission can be
     * granted.
     */
    private final void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    private static final void onAppSettingsClick(NoLocationServicesActivity activity, View view) {
        activity.openAppSettings();
    }

    private static final void onLocationSettingsClick(NoLocationServicesActivity activity, View view) {
        activity.openLocationSettings();
    }

    /**
     * A successful task can still give a null result when no cached location exists. In that case
     * GpsTracker is tried, and if it also returns null nothing is saved.
     */
    private static final void onLastLocationComplete(NoLocationServicesActivity activity, Task task) {
        Location location = task.isSuccessful() ? (Location) task.getResult() : null;
        if (task.isSuccessful() && location != null) {
            ((ContentViewModel) activity.getViewModel()).getLocationRepository().saveUserLocation(location);
            return;
        }
        // Fall back to the GPS tracker when no last known location is available.
        Context applicationContext = A2MApplication.Companion.getInstance().getApplicationContext();
        Location location2 = new GpsTracker(applicationContext).getLocation();
        if (location2 != null) {
            ((ContentViewModel) activity.getViewModel()).getLocationRepository().saveUserLocation(location2);
        }
    }

    private static final void closeScreen(NoLocationServicesActivity activity) {
        activity.finish();
    }

    /**
     * Tapping the subtitle shows the help text about location.
     */
    private final void bindHelpButton() {
        ((ButtonPanelBinding) getBinding()).subtitleView.setOnClickListener(view -> onHelpClick(this, view));
    }

    private static final void onHelpClick(NoLocationServicesActivity activity, View view) {
        UiUtils.INSTANCE.showMessage(activity, activity.getString(R.string.help_location_message));
    }

    // Back navigation is blocked until location access is available.
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        bindHelpButton();
    }

    @Override
    public Class<ContentViewModel> getViewModelClass() {
        return ContentViewModel.class;
    }

    /**
     * Permission is checked first: without it the button goes to app settings, even if GPS is also
     * off. With permission and GPS on, the listener is left unchanged because onResume is already
     * closing the screen.
     */
    public final void bindActionButton() {
        if (!hasLocationPermission()) {
            ((ButtonPanelBinding) getBinding()).submitButton.setOnClickListener(view -> onAppSettingsClick(this, view));
        } else {
            if (isGpsEnabled()) {
                return;
            }
            ((ButtonPanelBinding) getBinding()).submitButton.setOnClickListener(view -> onLocationSettingsClick(this, view));
        }
    }

    @Override
    protected void onResume() {
        Task<Location> lastLocation;
        super.onResume();
        if (hasLocationPermission() && isGpsEnabled()) {
            this.locationClient = LocationServices.getFusedLocationProviderClient(this);
            FusedLocationProviderClient locationClient = this.locationClient;
            if (locationClient != null && (lastLocation = locationClient.getLastLocation()) != null) {
                lastLocation.addOnCompleteListener(this, task -> onLastLocationComplete(this, task));
            }
            // The close is delayed 700 ms so the location request has time to finish. The listener
            // was registered with this activity, so a result that arrives after the activity stops
            // is not delivered.
            new Handler(Looper.getMainLooper()).postDelayed(() -> closeScreen(this), 700L);
        }
        // Runs on every resume so the button matches the state after the user returns from
        // settings.
        bindActionButton();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_location_services;
    }

    public static final class LaunchHelper {
        private LaunchHelper() {
        }

        public final Intent createIntent(BaseActivity<?, ?> activity) {
            return new Intent(activity, NoLocationServicesActivity.class);
        }
    }
}
