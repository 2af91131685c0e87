// Stand-in for com.google.maps.android.SphericalUtil (android-maps-utils, not served here):
// great-circle distance, heading and offset on a sphere of the earth's mean radius. See README.
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

public final class SphericalUtil {
    /** Mean radius of the earth in metres. */
    static final double EARTH_RADIUS = 6371009.0d;

    private SphericalUtil() {
    }

    /** Distance in metres between two points along the great circle (haversine). */
    public static double computeDistanceBetween(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2.0d * EARTH_RADIUS * Math.asin(Math.min(1.0d, Math.sqrt(h)));
    }

    /** Initial heading from one point to another, in degrees clockwise from north, in [-180, 180). */
    public static double computeHeading(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        double heading = Math.toDegrees(Math.atan2(y, x));
        if (heading >= 180.0d) {
            heading -= 360.0d;
        }
        return heading;
    }

    /**
     * The point reached by going distance metres from a point along the given heading (degrees
     * clockwise from north). A negative distance goes the opposite way.
     */
    public static LatLng computeOffset(LatLng from, double distance, double heading) {
        double angular = distance / EARTH_RADIUS;
        double bearing = Math.toRadians(heading);
        double lat1 = Math.toRadians(from.latitude);
        double lng1 = Math.toRadians(from.longitude);
        double sinLat2 = Math.sin(lat1) * Math.cos(angular) + Math.cos(lat1) * Math.sin(angular) * Math.cos(bearing);
        double lat2 = Math.asin(Math.max(-1.0d, Math.min(1.0d, sinLat2)));
        double lng2 = lng1 + Math.atan2(Math.sin(bearing) * Math.sin(angular) * Math.cos(lat1),
                Math.cos(angular) - Math.sin(lat1) * sinLat2);
        return new LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2));
    }
}
