// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps SDK, play-services-maps,
// not served here): told when the stand-in map fragment has its GoogleMap. See README.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
