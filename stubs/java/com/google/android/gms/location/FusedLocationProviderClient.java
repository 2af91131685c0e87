// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location):
// the real client talks to Google Play services' fused location provider, which does not run here.
// getLastLocation answers with the freshest last-known fix the device's LocationManager holds
// (GPS, network or passive provider), or null when there is none.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @SuppressLint("MissingPermission")
    public Task<Location> getLastLocation() {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            if (manager != null) {
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            }
            return Tasks.forResult(best);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }
}
