/*
 * Carries one LatLng, set once in the constructor and returned unchanged by getLatLng; nothing
 * checks it for null.
 */
package app.event;

/**
 * Moves the map to the position.
 */
public final class ResetMapEvent {
    private final com.google.android.gms.maps.model.LatLng latLng;

    public ResetMapEvent(com.google.android.gms.maps.model.LatLng latLng) {
        this.latLng = latLng;
    }

    public com.google.android.gms.maps.model.LatLng getLatLng() {
        return latLng;
    }
}
