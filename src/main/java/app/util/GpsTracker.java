package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the device's own location providers directly, for when the fused client has no fix:
 * the last known location from GPS, else from the network provider, else null. Without location
 * permission the providers give nothing and the result is null.
 */
public final class GpsTracker {
    private final Context context;

    public GpsTracker(Context context) {
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    public final Location getLocation() {
        if (context == null) return null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        try {
            Location location = null;
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location == null && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return location;
        } catch (SecurityException e) {
            return null;
        }
    }

    /** The same last known location, under the name the map screen reads. */
    public final Location getLastKnownLocation() {
        return getLocation();
    }
}
