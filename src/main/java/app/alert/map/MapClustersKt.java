/*
 * Places events on the map fragment's cluster manager and triggers drawing of their geometries.
 * processClusterMarkers clears the cluster items and removes the markers the view model tracks,
 * then feeds each event to addClusterMarker. addClusterMarker adds one cluster item per area, or a
 * single item without an area, and then reclusters. It then draws the event's geometries, but only
 * while the host activity is still alive.
 */
package app.alert.map;

import com.google.maps.android.clustering.ClusterManager;

import com.google.android.gms.maps.model.Marker;

import android.app.Activity;

import com.elnefen.alert2me.data.model.Area;
import com.elnefen.alert2me.data.model.ClusterMarker;
import com.elnefen.alert2me.data.model.Event;

import java.util.ArrayList;
import java.util.List;

public abstract class MapClustersKt {

    public static void addClusterMarker(MapFragment fragment, Event event) {

System.out.println("===[MAP] addClusterMarker");

        List<Area> areaList = event.getArea();
        if (areaList == null ||
                areaList.isEmpty()) {
            // An event without areas still gets one item, built with a null area.
            ClusterMarker clusterMarker = new ClusterMarker(event, null);
            if (fragment.getClusterManager() != null) {
                fragment.getClusterManager().addItem(clusterMarker);
            }
        }
        else {

            for (int i=0; i<areaList.size(); i++) {
                ClusterMarker clusterMarker = new ClusterMarker(event, areaList.get(i));

                if (fragment.getClusterManager() != null) {
                    fragment.getClusterManager().addItem(clusterMarker);
                }
            }

        }

        if (fragment.getClusterManager() != null) {
            // Reclustering runs once per added event, so processing n events reclusters n times.
            fragment.getClusterManager().cluster();
        }


        Activity activity = fragment.getHostActivity();
        // Drawing is skipped once the host activity is finishing or destroyed, after the cluster
        // items are already added.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) { return; }

        try {
            MapOverlayKt.drawEventGeometries(fragment, event);
        }
        catch (Exception e) {
            // Drawing errors are printed and not rethrown, so one event's geometry failure does
            // not stop the remaining events.
            e.printStackTrace();
        }

    } // addClusterMarker

    public static void processClusterMarkers(MapFragment fragment, ArrayList<Event> events) {
System.out.println("===[MAP] processClusterMarker");

        if (fragment.getClusterManager() != null) {
            // Items are cleared first so that calling this again with the same events does not add
            // duplicates.
            fragment.getClusterManager().clearItems();
        }

        ArrayList<Marker> markers = fragment.getViewModel().getMarkers();

        for (Marker item: markers) {
            if (item == null) { continue; }
            item.remove();
        }

        for (Event loc : events) {
            addClusterMarker(fragment, loc);
        }

    } // processClusterMarkers

} // MapClustersKt
