// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Maps SDK,
// play-services-maps, not served here): camera changes, worked out with the Web Mercator
// projection the stand-in Projection uses. See README.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate((current, width, height, density) ->
                new CameraPosition(latLng, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((current, width, height, density) ->
                new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    /**
     * Centres the bounds and picks the largest zoom at which they fit inside the map less padding
     * pixels on each side. The real map throws while it has no size yet; this one then uses the
     * display's size (see GoogleMap).
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((current, width, height, density) -> {
            double west = Projection.worldX(bounds.southwest.longitude);
            double east = Projection.worldX(bounds.northeast.longitude);
            double spanX = east - west;
            if (spanX < 0) {
                spanX += 1.0d;
            }
            double spanY = Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude);
            double availableX = Math.max(1, width - 2 * padding);
            double availableY = Math.max(1, height - 2 * padding);
            double tile = Projection.TILE_DP * density;
            double zoomX = spanX > 0 ? log2(availableX / (spanX * tile)) : Double.POSITIVE_INFINITY;
            double zoomY = spanY > 0 ? log2(availableY / (spanY * tile)) : Double.POSITIVE_INFINITY;
            double zoom = Math.min(zoomX, zoomY);
            if (Double.isInfinite(zoom)) {
                zoom = current.zoom;
            }
            return new CameraPosition(bounds.getCenter(), (float) zoom, 0f, 0f);
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0d);
    }
}
