// Stand-in for com.google.maps.android.clustering.ClusterItem (android-maps-utils, not served
// here): something the ClusterManager stand-in can place and group on the map. See README.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
