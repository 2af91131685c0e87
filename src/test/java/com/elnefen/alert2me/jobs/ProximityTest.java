/*
 * Checks that a signed-in user with near-me alerts on and location permission gets the proximity
 * location service started by the home screen, and that the service reports a simulated move to
 * the server and stores it locally. First a device is registered for the stored push token, so the
 * server has a record at the device's proximity path. Robolectric only records the service's
 * start, so the test builds the service from the recorded intent itself. It waits for the first
 * proximity request, broadcasts a detected activity, and simulates a location fix. It then waits
 * for the stored zone to take the new latitude before it reads the server's record.
 */
package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.data.model.ProximityZone;
import com.elnefen.alert2me.global.Constant;
import com.elnefen.alert2me.services.ProximityLocationService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The proximity service sends the device's moves to the server. */
public class ProximityTest extends JobTest {

    @Test
    public void serviceSendsAMovedLocation() {
        signedIn("near@example.com");
        JsonObject device = server.store().registerDevice(SharedPreferenceStorage.getInstance().getToken(), new JsonObject()); // the one home registers
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The request as server.requests() records it: method, a space, then the path with the
        // registered device's id.
        String proximity = "POST /devices/" + device.get("id").getAsString() + "/proximity";
        ProximityZone on = new ProximityZone(); // near-me alerts turned on
        on.setEnable(true);
        // Stored before home starts, so that home finds near-me alerts on when it decides whether
        // to start the service.
        SharedPreferenceStorage.getInstance().setProximityApp(on);

        startHome(); // home starts the service
        // Pops the oldest recorded service start. The assertion then requires that start to be the
        // proximity service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ProximityLocationService.class.getName(), started.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStoppedService()); // and leaves it running
        // create() runs the service's onCreate with the recorded intent. Until then nothing has
        // sent the first proximity request waited for below.
        Robolectric.buildService(ProximityLocationService.class, started).create();
        Wait.until(() -> server.requests().contains(proximity));

        // A detected activity of type 0. The server's record is later expected to hold the
        // movement "On vehicle", which comes from this type.
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent(Constant.INSTANCE.getBROADCAST_DETECTED_ACTIVITY()).putExtra("type", 0));
        Location moved = new Location(LocationManager.PASSIVE_PROVIDER);
        moved.setLatitude(-33.87);
        moved.setLongitude(151.21);
        // Time stamped with the current clock.
        moved.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(moved);

        // The null check comes first because no zone may be read back before the service saves
        // one. The exact == holds only if -33.87 is stored and read back as the same double.
        Wait.until(() -> SharedPreferenceStorage.getInstance().getProximityApp() != null
                && SharedPreferenceStorage.getInstance().getProximityApp().getLatitude() == -33.87);
        // The server keeps proximity records keyed by the device id string.
        JsonObject saved = server.store().proximity.get(device.get("id").getAsString());
        assertEquals(-33.87, saved.get("latitude").getAsDouble(), 1e-9);
        assertEquals("On vehicle", saved.get("movement").getAsString());
        assertEquals(-33.87, SharedPreferenceStorage.getInstance().getLastUserLocation().getLatitude(), 1e-9);
    }
}
