/*
 * Draws and clears two kinds of overlay on a MapFragment's Google map: a near-me circle around the
 * last known user location, and the user's enabled watch zones, each drawn as a circle or a
 * polygon with a marker. Drawn shapes are kept on the fragment, in hotspotCircle and the
 * pendingClusters, pendingPolygons and pendingHotspots lists, so the remove functions can take
 * them off the map later. registerNearMeWatchZonesBus connects two event-bus subscriptions and the
 * view model's refresh LiveData to these draw and remove paths. Event handlers run their map work
 * through the host activity's runOnUiThread.
 */
package app.alert.map

import androidx.core.content.ContextCompat
import com.elnefen.alert2me.R
import app.event.EventBus
import app.event.MapVisibilityEvent
import app.event.NearMeEvent
import app.util.MapShapeFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.elnefen.alert2me.data.model.EditWatchZones
import com.elnefen.alert2me.data.model.Geometry

private fun addNearMeCircle(fragment: MapFragment) {
    println("===[MAP] addNearMeCircle")
    // The old circle is removed first, so repeated calls leave a single circle; if googleMap is
    // null, the old circle is still removed but no new one is drawn.
    removeNearMeCircle(fragment);
    val activity = fragment.hostActivity ?: return
    val normalStrokeColor = ContextCompat.getColor(activity, R.color.nearMeBtnNormal)
    val userLocation = fragment.viewModel.dataManager.lastUserLocation
    // With no known location, the centre falls back to latitude 0, longitude 0.
    val center = LatLng(userLocation?.latitude ?: 0.0, userLocation?.longitude ?: 0.0)
    fragment.googleMap?.let { map ->
        fragment.hotspotCircle = MapShapeFactory.createNearMeCircle(
            googleMap = map,
            userLocation = center,
            radiusMeters = fragment.viewModel.preferences.appConfig.nearMeRadius * 1000.0,
            strokeColor = normalStrokeColor,
            fillColor = normalStrokeColor
        )


    }
}

/**
 * Used for point zones: the centre comes from the first coordinate of the first ring, and the
 * radius is data.radius, passed as metres.
 */
private fun addPriviNiaCircle(fragment: MapFragment, data: EditWatchZones, normalStrokeColor: Int) {
    println("===[MAP] addPriviNiaCircle")
    fragment.googleMap?.let { map ->
        // Point coordinates are stored as [longitude, latitude]
        val center = LatLng(
            data.geom?.coordinates?.firstOrNull()?.firstOrNull()?.get(1) ?: 0.0,
            data.geom?.coordinates?.firstOrNull()?.firstOrNull()?.firstOrNull() ?: 0.0
        )
        // The circle is appended to pendingClusters so removeWatchZones can take it off the map
        // later.
        val pendingCluster = MapShapeFactory.createCircle(
            googleMap = map,
            center = center,
            radiusMeters = data.radius,
            strokeColor = normalStrokeColor,
            fillColor = normalStrokeColor
        )
        fragment.pendingClusters.add(pendingCluster)
        addPriviNiaMarkers(fragment, center)
    }
}

private fun addPriviNiaMarkers(fragment: MapFragment, center: LatLng) {
    println("===[MAP] addPriviNiaMarkers")
    // The 0.5, 0.5 anchor centres the marker image on the zone centre.
    val markerOptions = MarkerOptions()
        .position(center)
        .title("")
        .anchor(0.5f, 0.5f)
    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker))
    // The result is added even when googleMap is null, so this list can hold nulls, which
    // removeWatchZones skips.
    fragment.pendingHotspots.add(

        fragment.googleMap?.addMarker(markerOptions)
    )
}

private fun addPriviNiaPolygon(
    fragment: MapFragment,
    data: EditWatchZones,
    normalStrokeColor: Int
) {
    println("===[MAP] addPriviNiaPolygon")
    // The function returns early only for a present but empty coordinates list; when coordinates
    // is null it carries on with a null path.
    if (data.geom?.coordinates != null && data.geom?.coordinates?.size == 0) return
    val paths = data.geom?.coordinates?.let { it.firstOrNull() }
    val polygonOptions = MapShapeFactory.createPolygonOptions(
        path = paths,
        strokeColor = normalStrokeColor,
        fillColor = normalStrokeColor
    )
    // This is null when the options are null or there is no map, and that null is still stored and
    // passed to computeCenter.
    val pendingPolygon: Polygon? = polygonOptions?.let { fragment.googleMap?.addPolygon(it) }
    fragment.pendingPolygons.add(
        pendingPolygon
    )
    var center = fragment.viewModel.computeCenter(pendingPolygon)
    addPriviNiaMarkers(fragment, center)
}

private fun drawWatchZones(fragment: MapFragment) {
    fragment.hostActivity?.runOnUiThread { drawWatchZonesOnUiThread(fragment) }
}

/**
 * Existing zones are cleared first, so a redraw does not stack duplicate shapes.
 */
private fun drawWatchZonesOnUiThread(fragment: MapFragment) {
    removeWatchZones(fragment);
    val normalStrokeColor = ContextCompat.getColor(fragment.hostActivity!!, R.color.priviNiaBtnNormal)
    fragment.viewModel.preferences.getWatchZonesDataList()?.let { watchZones ->
        for (data in watchZones) {
            if (!data.isEnable) continue
            // Any zone whose type is not POINT_TYPE, including a null type, takes the polygon
            // path.
            if (data.geom?.type != null && data.geom?.type == Geometry.POINT_TYPE) {
                addPriviNiaCircle(fragment, data, normalStrokeColor)
            } else {
                addPriviNiaPolygon(fragment, data, normalStrokeColor)
            }
        }
    }
}

/**
 * Nothing happens when isRefreshCall is true; otherwise both overlays are brought in line with the
 * stored settings, and drawing watch zones is posted to the UI thread.
 */
fun MapFragment.initNearMePriviNia(isRefreshCall: Boolean) {
    println("===[MAP] initNearMePriviNia")
    if (!isRefreshCall) {
        viewModel.preferences.let {
            if (it.getUserSettings()?.showWatchZones == true) {
                drawWatchZones(this);
            } else {
                removeWatchZones(this);
            }

            if (it.getProximityApp()?.enable == true) {
                addNearMeCircle(this);
            } else {
                removeNearMeCircle(this);
            }
        }
    }
}

fun MapFragment.registerNearMeWatchZonesBus() {
    println("===[MAP] registerNearMeWatchZonesBus")
    val viewModel = this.viewModel
    viewModel.subscriptions.add(
        EventBus.subscribe(MapVisibilityEvent::class.java) { event ->
            handleWatchZonesEvent(this, event)
        })
    viewModel.subscriptions.add(
        EventBus.subscribe(NearMeEvent::class.java) { event -> handleNearMeEvent(this, event) })
    viewModel.refreshLiveData.observe(this) {
        initNearMePriviNia(it)
        // When the value is true, the first call above does nothing, so this branch resets the
        // view model, clears every map object, redraws, and then reloads for the visible bounds.
        if (it) {
            viewModel.resetAll();
            // clear must come before the redraw, or it would wipe the shapes that are added next.
            googleMap?.clear()
            initNearMePriviNia(false)

            val currentBounds = googleMap?.projection?.visibleRegion?.latLngBounds
            handleBoundsChanged(currentBounds)
        }
    }
}

private fun handleWatchZonesEvent(fragment: MapFragment, event: MapVisibilityEvent) {
    if (event.isVisible) {
        drawWatchZones(fragment)
    } else {
        // Only hiding is posted here, because drawWatchZones posts its own work.
        fragment.hostActivity?.runOnUiThread { removeWatchZones(fragment) }
    }
}

private fun handleNearMeEvent(fragment: MapFragment, event: NearMeEvent) {
    fragment.hostActivity?.runOnUiThread { applyNearMeEvent(event, fragment) }
}

private fun applyNearMeEvent(
    event: NearMeEvent,
    fragment: MapFragment
) {
    if (event.isVisible) {
        addNearMeCircle(fragment)
    } else {
        removeNearMeCircle(fragment)
    }
}

private fun removeNearMeCircle(fragment: MapFragment) {
    println("===[MAP] removeNearMeCircle")
    fragment.hotspotCircle?.remove();
}

private fun removeWatchZones(fragment: MapFragment) {
    println("===[MAP] removeWatchZones")
    fragment.pendingClusters.forEach { it?.remove() }
    fragment.pendingPolygons.forEach { it?.remove() }
    fragment.pendingHotspots.forEach { it?.remove() }
    // The lists are emptied after their shapes are removed, so the next redraw starts from
    // nothing.
    fragment.pendingClusters.clear();
    fragment.pendingPolygons.clear();
    fragment.pendingHotspots.clear();
}
