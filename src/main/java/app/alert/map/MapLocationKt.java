/*
 * Reacts to user location on the map. Each new location is stored in the map view model. Only a
 * call made while locationEnabled is false also recenters the camera on the stored last location,
 * at a zoom fitted to the configured near-me radius.
 */
package app.alert.map;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

public abstract class MapLocationKt {
    public static final void updateAlternativeLocation(MapFragment mapFragment, Location location) {
        System.out.println("===[MAP] alternativeLocation");
        mapFragment.getViewModel().updateUserLocation(location);
        System.out.println("===[MAP] intDevice location " + mapFragment.getLocationEnabled());

        if (!mapFragment.getLocationEnabled()) {
            System.out.println("===[MAP] setting first time location");
            moveMapToProximityRadius(mapFragment);
        }
        // Once the flag is set, later calls store the location without moving the camera.
        mapFragment.setLocationEnabled(true);
    }

    /**
     * A missing last location falls back to 0,0. For radius r the zoom is (11 −
     * ln(1.5·r·1000/500)) / ln 2, that is (11 − ln 3r) / ln 2, so r = 1 gives about 14.3 and r =
     * 10 about 10.96. Nothing moves while the map is null.
     */
    public static final void moveMapToProximityRadius(MapFragment mapFragment) {
        System.out.println("===[MAP] moveMapToProximityRadius");

        Location lastLocation = mapFragment.getViewModel().getDataManager().getLastUserLocation();
        double lat = lastLocation != null ? lastLocation.getLatitude() : 0.0;
        Location lastLocation1 = mapFragment.getViewModel().getDataManager().getLastUserLocation();
        double lng = lastLocation1 != null ? lastLocation1.getLongitude() : 0.0;
        LatLng latLng = new LatLng(lat, lng);

        // Zoom level derived from the near-me radius (in km)
        float zoom = (float) ((11 - Math.log((
                mapFragment.getViewModel().getPreferences().getAppConfig().getNearMeRadius() * 1000
                        + (double) (mapFragment.getViewModel().getPreferences().getAppConfig().getNearMeRadius() * 1000) / 2)
                        / 500))
                / Math.log(2.0));
        GoogleMap googleMap = mapFragment.getGoogleMap();
        if (googleMap != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }

    }
}
