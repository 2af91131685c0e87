/*
 * One test walks NoLocationServicesActivity through three states: permission refused with GPS off,
 * permission granted with GPS still off, and both on with a simulated location. The activity runs
 * under an ActivityController so that returning from settings can be replayed with pause and
 * resume. After each state the main looper is idled for a virtual second before isFinishing is
 * checked.
 */
package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.ui.home.HomeActivity;
import com.elnefen.alert2me.ui.shared.nolocationservices.NoLocationServicesActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.databinding.ButtonPanelBinding;

/** The no-location screen holds until permission and GPS are on, then stores the location and goes. */
public class NoLocationTest extends JobTest {

    @Test
    public void goesOnOncePermissionAndGpsAreGiven() {
        signedIn("where@example.com");
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is off before home starts, so both conditions fail at first.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        HomeActivity home = startHome();   // it asks for the location permission, which is refused
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // Robolectric records the permission request without answering it. The recorded code and
        // permissions are sent back with a denial so the activity treats the answer as its own
        // request's.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Built from the intent that home started, so any extras it set reach the screen.
        ActivityController<NoLocationServicesActivity> screen = Robolectric.buildActivity(NoLocationServicesActivity.class,
                nextStarted(NoLocationServicesActivity.class)).setup();
        // A virtual second lets delayed work on the main looper run before the screen's state is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(screen.get().isFinishing());
        // The screen's binding belongs to the first child of the content view.
        ButtonPanelBinding shown = DataBindingUtil.getBinding(((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("Your location is off", shown.titleView.getText().toString());
        assertEquals("Alert2Me shows the alerts around you, so it needs to know where you are.", shown.footerView.getText().toString());
        assertEquals("Open settings", shown.submitButton.getText().toString());
        ScreenTest.tap(shown.submitButton); // the app's settings, where the permission is given
        // The settings screen is opened with the application-details action, read from the
        // application's queue of started activities.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Pause then resume stands for coming back from settings; with GPS still off, the screen
        // must stay.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(screen.get().isFinishing());

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.85);
        fix.setLongitude(2.35);
        fix.setTime(System.currentTimeMillis());
        // The location is simulated before the resume, so it is available when the screen checks
        // again.
        shadowOf(lm).simulateLocation(fix);
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.get().isFinishing());
        // The stored latitude is the simulated one, to within 1e-9.
        assertEquals(48.85, SharedPreferenceStorage.getInstance().getLastUserLocation().getLatitude(), 1e-9);
    }
}
