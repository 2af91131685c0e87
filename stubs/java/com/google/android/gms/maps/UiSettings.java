// Stand-in for com.google.android.gms.maps.UiSettings (Google Maps SDK, play-services-maps, not
// served here): the map's control switches, kept so tests can read them. See README.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean myLocationButtonEnabled = true;
    private boolean zoomControlsEnabled;
    private boolean compassEnabled = true;
    private final Runnable onMyLocationButtonChange;

    UiSettings(Runnable onMyLocationButtonChange) {
        this.onMyLocationButtonChange = onMyLocationButtonChange;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
        onMyLocationButtonChange.run();
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setCompassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
    }
}
