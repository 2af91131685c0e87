// Stand-in for com.google.maps.android.clustering.ClusterManager (android-maps-utils, not served
// here): keeps the items and groups them with a plain grid. At the camera's (whole) zoom the
// world is cut into square cells of 100dp in Web Mercator; the items of one cell form a cluster at
// their mean position. cluster() regroups on the next turn of the main looper (several calls in a
// row are done once) and hands the clusters to the renderer, which draws them as markers. The
// map's camera idle and clicks reach it when it is set as the map's listener. See README.
package com.google.maps.android.clustering;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {
    private static final double CELL_DP = 100.0d;
    private static final double TILE_DP = 256.0d;

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public interface OnClusterInfoWindowClickListener<T extends ClusterItem> {
        void onClusterInfoWindowClick(Cluster<T> cluster);
    }

    private final GoogleMap map;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<T> items = new ArrayList<>();
    private ClusterRenderer<T> renderer;
    private boolean clusterPending;
    private int clusteredZoom = -1;

    private OnClusterClickListener<T> onClusterClickListener;
    private OnClusterItemClickListener<T> onClusterItemClickListener;
    private OnClusterInfoWindowClickListener<T> onClusterInfoWindowClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public ClusterRenderer<T> getRenderer() {
        return renderer;
    }

    /** The old renderer's markers come off the map; the items are drawn again by the new one. */
    public void setRenderer(ClusterRenderer<T> renderer) {
        if (this.renderer != null) {
            this.renderer.onRemove();
        }
        this.renderer = renderer;
        cluster();
    }

    public boolean addItem(T item) {
        synchronized (items) {
            return items.add(item);
        }
    }

    /** Forgets every item; the markers stay until the next cluster(). */
    public void clearItems() {
        synchronized (items) {
            items.clear();
        }
    }

    /** The items now held (stand-in only, for tests). */
    public List<T> getItems() {
        synchronized (items) {
            return new ArrayList<>(items);
        }
    }

    public void cluster() {
        synchronized (this) {
            if (clusterPending) {
                return;
            }
            clusterPending = true;
        }
        mainHandler.post(() -> {
            synchronized (ClusterManager.this) {
                clusterPending = false;
            }
            int zoom = (int) Math.floor(map.getCameraPosition().zoom);
            clusteredZoom = zoom;
            renderer.onClustersChanged(group(zoom));
        });
    }

    /** The items grouped by grid cell at the given zoom. */
    private Set<Cluster<T>> group(int zoom) {
        double worldSize = TILE_DP * Math.pow(2.0d, zoom);
        Map<Long, GridCluster<T>> cells = new LinkedHashMap<>();
        for (T item : getItems()) {
            LatLng position = item.getPosition();
            if (position == null) {
                continue;
            }
            long column = (long) Math.floor(worldX(position.longitude) * worldSize / CELL_DP);
            long row = (long) Math.floor(worldY(position.latitude) * worldSize / CELL_DP);
            long key = (column << 32) ^ (row & 0xffffffffL);
            GridCluster<T> cell = cells.get(key);
            if (cell == null) {
                cell = new GridCluster<>();
                cells.put(key, cell);
            }
            cell.add(item);
        }
        return new HashSet<>(cells.values());
    }

    private static double worldX(double longitude) {
        return (longitude + 180.0d) / 360.0d;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        sin = Math.max(-0.9999d, Math.min(0.9999d, sin));
        return 0.5d - Math.log((1.0d + sin) / (1.0d - sin)) / (4.0d * Math.PI);
    }

    /** Regroups when the whole zoom has changed since the last grouping. */
    @Override
    public void onCameraIdle() {
        int zoom = (int) Math.floor(map.getCameraPosition().zoom);
        if (zoom != clusteredZoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = renderer.getCluster(marker);
        if (cluster != null) {
            return onClusterClickListener != null && onClusterClickListener.onClusterClick(cluster);
        }
        T item = renderer.getClusterItem(marker);
        if (item != null) {
            return onClusterItemClickListener != null && onClusterItemClickListener.onClusterItemClick(item);
        }
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Cluster<T> cluster = renderer.getCluster(marker);
        if (cluster != null && onClusterInfoWindowClickListener != null) {
            onClusterInfoWindowClickListener.onClusterInfoWindowClick(cluster);
        }
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        this.onClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        this.onClusterItemClickListener = listener;
    }

    public void setOnClusterInfoWindowClickListener(OnClusterInfoWindowClickListener<T> listener) {
        this.onClusterInfoWindowClickListener = listener;
    }
}
