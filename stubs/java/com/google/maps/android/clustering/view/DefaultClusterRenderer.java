// Stand-in for com.google.maps.android.clustering.view.DefaultClusterRenderer (android-maps-utils,
// not served here): a cluster of at least 4 items becomes one marker at its position (title: the
// item count); smaller ones show one marker per item with the item's title and snippet. Subclasses
// adjust the options before a marker is added and see the marker after. See README.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Two-way maps between markers and what they draw are filled by onClustersChanged and cleared by
 * onRemove, so lookups answer only for markers now shown.
 */
public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {
    private static final int MIN_CLUSTER_SIZE = 4;

    private final GoogleMap map;

    private final Map<Marker, Cluster<T>> markerToCluster = new HashMap<>();
    private final Map<Cluster<T>, Marker> clusterToMarker = new HashMap<>();
    private final Map<Marker, T> markerToItem = new HashMap<>();
    private final Map<T, Marker> itemToMarker = new HashMap<>();

    /**
     * Context and manager are ignored here; the library's renderer uses them to draw and manage
     * its markers.
     */
    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= MIN_CLUSTER_SIZE;
    }

    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
    }

    protected void onClusterRendered(Cluster<T> cluster, Marker marker) {
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    protected void onClusterItemRendered(T item, Marker marker) {
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        // Each redraw removes every marker and adds them all again at once, where the library's
        // renderer updates and animates them in the background.
        onRemove();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions()
                        .position(cluster.getPosition())
                        .title(String.valueOf(cluster.getSize()))
                        .icon(BitmapDescriptorFactory.defaultMarker());
                onBeforeClusterRendered(cluster, options);
                Marker marker = map.addMarker(options);
                markerToCluster.put(marker, cluster);
                clusterToMarker.put(cluster, marker);
                onClusterRendered(cluster, marker);
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions options = new MarkerOptions()
                            .position(item.getPosition())
                            .title(item.getTitle())
                            .snippet(item.getSnippet());
                    onBeforeClusterItemRendered(item, options);
                    Marker marker = map.addMarker(options);
                    markerToItem.put(marker, item);
                    itemToMarker.put(item, marker);
                    onClusterItemRendered(item, marker);
                }
            }
        }
    }

    @Override
    public void onRemove() {
        for (Marker marker : markerToCluster.keySet()) {
            marker.remove();
        }
        for (Marker marker : markerToItem.keySet()) {
            marker.remove();
        }
        markerToCluster.clear();
        clusterToMarker.clear();
        markerToItem.clear();
        itemToMarker.clear();
    }

    @Override
    public Cluster<T> getCluster(Marker marker) {
        return markerToCluster.get(marker);
    }

    @Override
    public T getClusterItem(Marker marker) {
        return markerToItem.get(marker);
    }

    /** The marker drawn for a cluster, or null (also for a null cluster). */
    public Marker getMarker(Cluster<T> cluster) {
        return cluster == null ? null : clusterToMarker.get(cluster);
    }

    /** The marker drawn for a single item, or null. */
    public Marker getMarker(T item) {
        return item == null ? null : itemToMarker.get(item);
    }
}
