package app.domain.util

import android.content.Context
import com.elnefen.alert2me.data.model.ClusterMarker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/**
 * Draws the event clusters of the map and remembers, for each event id, the cluster it was drawn
 * in, so that the screen can find the marker of an event and open its info window.
 */
class CustomClusterRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<ClusterMarker>
) : DefaultClusterRenderer<ClusterMarker>(context, map, clusterManager) {

    /** Event id to the cluster drawn for it; rebuilt on every render. */
    val clusterMap: HashMap<Long, Cluster<ClusterMarker>> = HashMap()

    override fun onClustersChanged(clusters: Set<Cluster<ClusterMarker>>) {
        clusterMap.clear()
        super.onClustersChanged(clusters)
    }

    override fun onClusterRendered(cluster: Cluster<ClusterMarker>, marker: Marker) {
        super.onClusterRendered(cluster, marker)
        for (item in cluster.items) {
            val event = item.event ?: continue
            clusterMap[event.id] = cluster
        }
    }

    override fun onClusterItemRendered(item: ClusterMarker, marker: Marker) {
        super.onClusterItemRendered(item, marker)
        // Single items carry their event, as the markers drawn without clustering do.
        marker.tag = item.event
    }
}
