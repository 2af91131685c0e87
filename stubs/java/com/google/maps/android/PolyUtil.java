// Stand-in for com.google.maps.android.PolyUtil (android-maps-utils, not served here): whether a
// point lies inside a polygon. See README.
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class PolyUtil {
    private PolyUtil() {
    }

    /**
     * True when the point lies inside the closed polygon (the last point joins the first). Each
     * edge runs the short way round in longitude, as a straight line in Mercator coordinates (a
     * rhumb line); the geodesic flag is accepted but not applied. Counts the edges that cross the
     * point's meridian south of the point (even-odd rule), so outlines over the antimeridian work;
     * a polygon around a pole is not handled. A null or empty polygon contains nothing.
     */
    public static boolean containsLocation(LatLng point, List<LatLng> polygon, boolean geodesic) {
        if (polygon == null || polygon.isEmpty()) {
            return false;
        }
        double py = mercatorY(point.latitude);
        boolean inside = false;
        LatLng previous = polygon.get(polygon.size() - 1);
        for (LatLng current : polygon) {
            double ax = relativeLng(previous.longitude, point.longitude);
            double bx = ax + relativeLng(current.longitude, previous.longitude);
            if ((ax > 0.0d) != (bx > 0.0d)) {
                double ay = mercatorY(previous.latitude);
                double by = mercatorY(current.latitude);
                double crossY = ay + (0.0d - ax) * (by - ay) / (bx - ax);
                if (crossY < py) {
                    inside = !inside;
                }
            }
            previous = current;
        }
        return inside;
    }

    private static double relativeLng(double lng, double origin) {
        double d = lng - origin;
        while (d > 180.0d) {
            d -= 360.0d;
        }
        while (d <= -180.0d) {
            d += 360.0d;
        }
        return d;
    }

    private static double mercatorY(double latitude) {
        double lat = Math.max(-89.9d, Math.min(89.9d, latitude));
        return Math.log(Math.tan(Math.toRadians(lat) / 2.0d + Math.PI / 4.0d));
    }
}
