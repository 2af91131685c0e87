// Part of the android-maps-utils stand-in (see ClusterManager): one cell of the clustering grid.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Sums item coordinates as they are added; getPosition divides by the count, so items at latitude
 * 10 and 20 give 15.
 */
final class GridCluster<T extends ClusterItem> implements Cluster<T> {
    private final List<T> items = new ArrayList<>();
    private double latitudeSum;
    private double longitudeSum;

    void add(T item) {
        items.add(item);
        latitudeSum += item.getPosition().latitude;
        longitudeSum += item.getPosition().longitude;
    }

    /** The mean position of the items. */
    @Override
    public LatLng getPosition() {
        return new LatLng(latitudeSum / items.size(), longitudeSum / items.size());
    }

    @Override
    public Collection<T> getItems() {
        return Collections.unmodifiableList(items);
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public String toString() {
        return "Cluster{" + getPosition() + " size=" + items.size() + "}";
    }
}
