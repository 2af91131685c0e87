// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps SDK,
// play-services-maps, not served here): the image a marker is drawn with. Nothing is drawn here;
// it keeps the bitmap or resource id it was made from so tests can inspect it. See README.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The bitmap given to fromBitmap, or null (stand-in only, for tests). */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The drawable id given to fromResource, or 0 (stand-in only, for tests). */
    public int getResourceId() {
        return resourceId;
    }
}
