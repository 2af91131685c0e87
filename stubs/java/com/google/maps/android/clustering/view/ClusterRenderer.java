// Stand-in for com.google.maps.android.clustering.view.ClusterRenderer (android-maps-utils, not
// served here): draws the ClusterManager stand-in's clusters on the map. See README.
package com.google.maps.android.clustering.view;

import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

public interface ClusterRenderer<T extends ClusterItem> {
    /** Replaces what is drawn with these clusters. */
    void onClustersChanged(Set<? extends Cluster<T>> clusters);

    /** Takes everything this renderer drew off the map. */
    void onRemove();

    /** The cluster a marker stands for, or null. */
    Cluster<T> getCluster(Marker marker);

    /** The single item a marker stands for, or null. */
    T getClusterItem(Marker marker);
}
