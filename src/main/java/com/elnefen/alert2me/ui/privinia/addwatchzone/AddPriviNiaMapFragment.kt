/*
 * Lets the user place one watch zone on a Google map, either as a circle (one tapped center plus a
 * radius from the seek bar) or as a polygon (tapped points). It shares an activity-scoped view
 * model form with the editor's other steps. getMapAsync delivers the map to onMapReady, which may
 * draw the user's other zones; onMapLoaded then rebuilds the form's saved circle or points and
 * starts taking taps. Taps write to priviNiaForm.points and redraw the shape, while tab changes,
 * seek-bar drags and refresh events come back through the form's streams and LiveData. Overlay
 * handles are kept in fields so that each redraw can remove the old shapes first, and both
 * subscriptions are disposed in onDestroyView.
 */
package com.elnefen.alert2me.ui.privinia.addwatchzone

import app.ui.base.BaseFragment
import core.ColorUtils
import app.util.DialogHelper
import app.util.DistanceFormatter
import app.util.MapShapeFactory
import app.util.ResourceHelper
import app.util.ResourceHelper2
import app.util.UiUtils
import android.content.Context
import android.content.res.ColorStateList
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import com.google.android.material.tabs.TabLayout
import com.elnefen.alert2me.R
import com.elnefen.alert2me.autocomplete.AutoCompleteLocation
import com.elnefen.alert2me.data.model.EditWatchZones
import com.elnefen.alert2me.data.model.Geometry
import com.elnefen.alert2me.data.remote.response.AddressTextSearchModel
import com.elnefen.alert2me.data.remote.response.MeasurementEnum
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import app.databinding.AddPriviNiaBinding2
import app.preferences.PreferencesHelper
import java.util.AbstractMap

/**
 * Acts as its own map click listener, map-ready callback and autocomplete listener, so the map,
 * the location input and the zone form all report to this one instance.
 */
class AddPriviNiaMapFragment : BaseFragment<AddPriviNiaViewModel, AddPriviNiaBinding2>(),
    GoogleMap.OnMapClickListener, OnMapReadyCallback, AutoCompleteLocation.Listener {

    /**
     * Stays null until onMapReady; every map call goes through a safe call, so drawing requested
     * before then is silently skipped.
     */
    private var googleMap: GoogleMap? = null

    // Proximity circle around the user's location and the circle zone being edited
    private var userLocationCircle: Circle? = null
    /**
     * A non-null value is read as "a circle exists" by the distance subscription, by the tab
     * switch to polygon and by the refresh validation, so it must be nulled whenever the circle is
     * removed.
     */
    private var hotspotCluster: Circle? = null
    /**
     * Circles of the user's other point-type zones, drawn by drawPointZone and emptied by
     * clearOverlays.
     */
    private var circleOverlays = arrayListOf<Circle?>()

    /**
     * Center markers of the other zones, of both circle and polygon kind; it may hold nulls when
     * the map returned no marker.
     */
    private var centerMarkers = arrayListOf<Marker?>()
    /**
     * The polygon being edited; updatePolygon replaces it on every redraw.
     */
    private var polygonZone: Polygon? = null
    /**
     * The edited circle's center marker from drawCircleCenter; clearPolygonZone removes it too.
     */
    private var centerMarker: Marker? = null

    /**
     * Polygons of the other zones; a null is appended when no options or no map were available.
     */
    private var polygonOverlays = arrayListOf<Polygon?>()
    /**
     * One marker per tapped polygon point, in tap order; updatePolygon removes the last one when
     * the newest point is rejected.
     */
    private var pointMarkers = arrayListOf<Marker>()

    /**
     * Last location handed over by the view model listener; moveToCurrentPosition does nothing
     * until this is set.
     */
    private var selectedLatLng: LatLng? = null

    /**
     * Disposes both Rx subscriptions made in onViewCreated; held so that onDestroyView can end
     * them together.
     */
    private var disposeRefreshEvents: (() -> Unit)? = null

    override fun getLayoutResId(): Int = R.layout.fragment_edit_static_zone_location

    override fun getViewModelClass(): Class<AddPriviNiaViewModel> = AddPriviNiaViewModel::class.java

    /** The editor's steps share its form. */
    override fun getViewModelStoreOwner(): androidx.lifecycle.ViewModelStoreOwner = requireActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fused location client is created only while the host activity reports itself alive.
        if (baseActivity?.isAlive() == true) {
            viewModel.fusedLocationClient = LocationServices.getFusedLocationProviderClient(baseActivity as Context)
        }

        // Each location the view model delivers is stored in selectedLatLng for the
        // current-position button and for the centering done in onMapLoaded.
        viewModel.registerListeners(context) { latLng: LatLng -> selectedLatLng = latLng }

        // Tabs are set up before the map, and their initial selection from the form's mode happens
        // before their listener is attached, so it opens no dialog.
        setupTabs()
        setupMap()

        // When a distance value arrives and a circle already exists, the value is converted by the
        // unit setting and passed to hotspotCluster.setRadius(), then the camera is refitted. Values that
        // arrive while no circle exists are dropped, and createCircleAtPoint reads the seek bar
        // directly.
        val distanceSubscription = viewModel.priviNiaForm.distanceChanges.subscribe { progress ->
            progress?.takeIf { hotspotCluster != null }?.apply {
                // Same unit choice as createCircleAtPoint: the METER setting goes through
                // metersToKilometers and any other value through metersToMiles, so a drag and a
                // fresh circle give the same radius for the same progress.
                if (viewModel.preferenceStorage.userSettings?.measurement == MeasurementEnum.METER.value) {
                    hotspotCluster?.setRadius(
                        DistanceFormatter.instance.metersToKilometers(progress.toDouble())
                    )
                } else hotspotCluster?.setRadius(
                    DistanceFormatter.instance.metersToMiles(progress.toDouble())
                )

                // Refits the camera, because moveCameraToZone derives the zoom from the new
                // radius.
                moveCameraToZone()
            }
        }

        // Only onStopTrackingTouch acts, so the circle is resized once per drag and not on every
        // intermediate progress step.
        binding.radiusSeekBar.setOnProgressChangeListener(object :
            DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(
                seekBar: DiscreteSeekBar?,
                value: Int,
                fromUser: Boolean
            ) {
            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar?) {
                // Progress is pushed when a drag ends, so the radius is the one the drag chose.
                viewModel.priviNiaForm.distance.set(seekBar?.progress)
            }
        })

        // Observed with viewLifecycleOwner so that mode changes stop reaching the binding once the
        // view is destroyed.
        viewModel.priviNiaForm.modeLiveData.observe(viewLifecycleOwner) { mode ->
            onDrawModeChanged(this, mode)
        }
        // Each refresh event runs the check in onNotificationStepValid, which asks for
        // confirmation or posts an error.
        val refreshSubscription = viewModel.refreshEvents.subscribe { onNotificationStepValid(this, it) }
        // Both subscriptions are tied to one closure, so neither outlives the view.
        disposeRefreshEvents = { refreshSubscription.dispose(); distanceSubscription.dispose() }

        // Wire up add/reset buttons
        viewModel.addModeSelected.set(false)
        binding.addButton.setOnClickListener {
            onPolygonToggleClick(this, it)
        }
        binding.cancelButton.setOnClickListener {
            onResetClick(this, it)
        }
    }

    override fun onDestroyView() {
        // Disposing before super stops subscribers from reaching binding or map shapes after the
        // view is gone; nulling keeps a second call from disposing twice.
        disposeRefreshEvents?.invoke()
        disposeRefreshEvents = null
        super.onDestroyView()
    }

    private fun setupMap() {
        // The location input reports picked addresses through onAddressSelected and cleared text
        // through onTextCleared.
        binding.locationInput.setAutoCompleteTextListener(this)
        val supportMapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        supportMapFragment?.getMapAsync(this)
        baseActivity?.onMapSetup()
    }

    /**
     * Stores the map and themes it, then defers the tap listener and the restoring of the edited
     * shape to onMapLoaded, hides the built-in my-location button and draws the other zones right
     * away.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        UiUtils.applyTheme(baseActivity, googleMap)
        this.googleMap?.setOnMapLoadedCallback { onMapLoaded() }
        this.googleMap?.setOnMapLongClickListener { onMapLongPress(this, it) }
        this.googleMap?.getUiSettings()?.setMyLocationButtonEnabled(false)
        drawWatchZones()
    }

    /**
     * A missing latitude or longitude falls back to 0.0, and the camera is animated to the result
     * at zoom 15.
     */
    override fun onAddressSelected(selectedPlace: AddressTextSearchModel) {
        val location = LatLng(
            selectedPlace.geometry?.location?.lat?.toDouble() ?: 0.0,
            selectedPlace.geometry?.location?.lng?.toDouble() ?: 0.0
        )
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 15f))
    }

    override fun onTextCleared() {
    }

    /**
     * Taps are enabled only here, after tiles load, so a tap can't add a point before the saved
     * shape has been rebuilt.
     */
    private fun onMapLoaded() {
        binding.layoutRelative.setOnClickListener {
            onCurrentLocationClick(this, it)
        }

        moveToCurrentPosition()

        googleMap?.setOnMapClickListener(this)

        // In circle mode an existing circle only gets a camera refit; otherwise one is built from
        // the form's first point, if there is one.
        if (viewModel.priviNiaForm.isCircleMode) {
            if (hotspotCluster == null) createCircleAtPoint() else moveCameraToZone()
        } else {
            // Markers and the polygon are rebuilt from the form's points only when no polygon is
            // drawn yet; updatePolygon draws nothing with fewer than three points.
            if (polygonZone == null) {
                for (point in viewModel.priviNiaForm.points) {
                    addPointMarker(point)
                }
                updatePolygon()
            }

            // The camera is fitted to the points even when the polygon already existed.
            fitCameraToPoints()
        }
    }

    // Center on current position when button tapped
    private fun onCurrentLocationClick(
        fragment: AddPriviNiaMapFragment, view: View
    ) {
        moveToCurrentPosition()
    }

    // Move camera to user's current location
    private fun moveToCurrentPosition() {
        // Does nothing until a location has arrived. Enabling the my-location layer needs location
        // permission, or the Maps SDK throws a SecurityException.
        selectedLatLng?.let {
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 15f))
            googleMap?.setMyLocationEnabled(true)
            googleMap?.getUiSettings()?.setMyLocationButtonEnabled(false)
        }
    }

    // Hides the keyboard when the map is touched
    private fun onMapLongPress(
        fragment: AddPriviNiaMapFragment, point: LatLng
    ) {
        UiUtils.hideKeyboard(baseActivity as Context, binding.root)
    }

    /**
     * Circle mode shows the radius controls and the circle hint; polygon mode hides them. A null
     * mode is ignored. Only the field for the other mode's shape is nulled here; shapes are taken
     * off the map by clearPolygonSelection and clearAllOverlays.
     */
    private fun onDrawModeChanged(
        fragment: AddPriviNiaMapFragment, mode: AddPriviNiaViewModel.DrawMode?
    ) {
        mode?.apply {
            if (this == AddPriviNiaViewModel.DrawMode.CIRCLE) {
                binding.layout.visibility = View.VISIBLE
                binding.subtitleText.text = resources.getString(R.string.watch_zone_circle_hint)
                viewModel.uiState.set(true)
                polygonZone = null
            } else if (this == AddPriviNiaViewModel.DrawMode.POLYGON) {
                hotspotCluster = null
                viewModel.uiState.set(true)
                binding.layout.visibility = View.GONE
                binding.subtitleText.text = resources.getString(R.string.watch_zone_polygon_hint)
            }
        }
    }

    /**
     * In circle mode a drawn circle opens a confirmation dialog, and with no circle nothing
     * happens. In polygon mode any point at all, even one, opens the dialog, while an empty list
     * posts the points-required error.
     */
    private fun onNotificationStepValid(
        fragment: AddPriviNiaMapFragment, value: Unit
    ) {
        if (viewModel.priviNiaForm.isCircleMode) {
            if (hotspotCluster != null) showPolygonDialog(
                getString(R.string.watch_zone_circle_confirm_title),
                getString(R.string.watch_zone_circle_confirm_message),
                true
            )
        } else if (hasPolygonPoints()) {
            showPolygonDialog(
                getString(R.string.watch_zone_polygon_confirm_title),
                getString(R.string.watch_zone_polygon_confirm_message),
                isCircle = false
            )
        } else {
            viewModel.errorMessage.postValue(
                ResourceHelper.getString(requireContext(), R.string.watch_zone_polygon_points_required)
            )
        }
    }

    // Toggle "add mode" (switches add button color)
    private fun onPolygonToggleClick(
        fragment: AddPriviNiaMapFragment, it: View
    ) {
        // The flag gets the negation of the view's current selection, and the tint follows the old
        // state; for example, an unselected button sets the flag to true, takes the active tint
        // and ends up selected.
        viewModel.addModeSelected.set(!it.isSelected)
        if (it.isSelected) {
            binding.addButton.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.watch_zone_add_idle))
        } else {
            binding.addButton.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.watch_zone_add_active))
        }
        it.isSelected = !it.isSelected
    }

    // Leave "add mode" and hide the keyboard
    private fun onResetClick(
        fragment: AddPriviNiaMapFragment, it: View
    ) {
        // Always returns to idle, whatever the button's state: not selected, flag false, idle
        // tint.
        UiUtils.hideKeyboard(requireContext(), it)

        binding.addButton.isSelected = false
        viewModel.addModeSelected.set(false)
        binding.addButton.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.watch_zone_add_idle)
        )
    }

    // Ignores tab selections made while a switch is being cancelled
    private var tabSelectionEnabled = true

    /**
     * Tab 0 is the circle tab and tab 1 the polygon tab; onTabSelectedProgrammatically relies on
     * these positions.
     */
    private fun setupTabs() {
        binding.tabs.addTab(binding.tabs.newTab())
        binding.tabs.getTabAt(0)?.text = ResourceHelper.getString(requireContext(), R.string.watch_zone_tab_circle)
        binding.tabs.addTab(binding.tabs.newTab())
        binding.tabs.getTabAt(1)?.text = ResourceHelper.getString(requireContext(), R.string.watch_zone_tab_polygon)

        if (viewModel.priviNiaForm.isCircleMode) {
            binding.tabs.getTabAt(0)?.select()
        } else binding.tabs.getTabAt(1)?.select()

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Set to false only while onTabSelectedProgrammatically reverts a cancelled
                // switch, so that revert reaches no dialog or mode change.
                if (!tabSelectionEnabled) return

                when (tab?.position) {
                    0 -> {
                        // Leaving polygon mode with points asks first; false marks the polygon as
                        // the zone that will be discarded.
                        if (hasPolygonPoints()) {
                            showConfirmDialog(
                                getString(R.string.notice_title),
                                getString(R.string.watch_zone_switch_to_circle),
                                false
                            )
                        } else {
                            viewModel.priviNiaForm.setDrawMode(AddPriviNiaViewModel.DrawMode.CIRCLE)
                        }
                    }
                    1 -> {
                        // Leaving circle mode with a drawn circle asks first; true marks the
                        // circle as the zone to discard, and cancelling reselects tab 0.
                        if (hotspotCluster != null) {
                            showConfirmDialog(
                                getString(R.string.notice_title),
                                getString(R.string.watch_zone_switch_to_area),
                                true
                            )
                        } else {
                            viewModel.priviNiaForm.setDrawMode(AddPriviNiaViewModel.DrawMode.POLYGON)
                        }
                    }
                }

                // Other zones are redrawn on every selection, even while a confirmation dialog is
                // still open.
                drawWatchZones()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * The form keeps the circle's center in this same list, so in circle mode this is true once a
     * center has been tapped.
     */
    private fun hasPolygonPoints(): Boolean {
        return viewModel.priviNiaForm.points.isNotEmpty()
    }

    // Adds a marker at a polygon point
    private fun addPointMarker(point: LatLng) {
        // No marker is added once the activity is gone or its drawable can't be loaded.
        val activity = baseActivity ?: return
        if (!activity.isAlive()) return

        val drawable = ContextCompat.getDrawable(activity as Context, R.drawable.watch_zone_point_marker)
            ?: return

        val customIcon = MapShapeFactory.createBitmap(drawable)

        // zIndex -1 puts point markers under overlays at the default z-index; the 0.5 anchor
        // centers the icon on the point.
        val marker = googleMap?.addMarker(
            MarkerOptions()
                .position(point)
                .icon(customIcon)
                .zIndex(-1.0f)
                .anchor(0.5f, 0.5f)
        )

        // Only markers the map actually returned are kept, so without a map this list can hold
        // fewer entries than the form's points.
        marker?.let(pointMarkers::add)
    }

    // Circle in map at user's current location with radius
    private fun showUserLocationCircle() {
        // The previous circle is removed first so that repeated drawWatchZones calls don't stack
        // circles. Without a last location the center falls back to (0.0, 0.0), and the radius
        // passed is always 10_000.0.
        clearUserCircle()

        val map = googleMap ?: return

        val color = ContextCompat.getColor(baseActivity as Context, R.color.watch_zone_user_location)

        val location = viewModel.locationClient.lastUserLocation

        val center = LatLng(
            location?.latitude ?: 0.0,
            location?.longitude ?: 0.0
        )

        userLocationCircle = MapShapeFactory.createCircle(
            map,
            center,
            10_000.0,
            color,
            color
        )
    }

    // Adds polygon point; updatePolygon checks it against the old polygon, then redraws it
    private fun addPointAndRedraw(point: LatLng) {
        addPointMarker(point)
        updatePolygon()
    }

    // Draws point zone on map
    private fun drawPointZone(zone: EditWatchZones, color: Int) {
        val map = googleMap ?: return

        // The first position of the first ring is read with element 1 as latitude and element 0 as
        // longitude; for example [13.4, 52.5] becomes LatLng(52.5, 13.4), and missing parts become
        // 0.0.
        val lat = zone.geom?.coordinates?.firstOrNull()?.firstOrNull()?.get(1) ?: 0.0

        val lng = zone.geom?.coordinates?.firstOrNull()?.firstOrNull()?.firstOrNull() ?: 0.0

        val position = LatLng(lat, lng)

        // The zone's stored radius goes to createZoneCircle unchanged.
        val circle = MapShapeFactory.createZoneCircle(
            map,
            position,
            zone.radius,
            color,
            color
        )

        // Tracked so that clearOverlays can remove it before the next redraw.
        circleOverlays.add(circle)

        drawCenterMarker(position)
    }

    // Adds circle center with custom marker
    private fun drawCenterMarker(position: LatLng) {
        // The marker gets an empty title; a null return from addMarker is still stored, and
        // clearOverlays skips it with a safe call.
        val options = MarkerOptions()
            .position(position)
            .title("")
            .anchor(0.5f, 0.5f)

        val icon = BitmapDescriptorFactory.fromResource(R.drawable.watch_zone_center_marker)
        options.icon(icon)

        centerMarkers.add(googleMap?.addMarker(options))
    }

    // Draws polygon zone on map
    private fun drawPolygonZone(zone: EditWatchZones, color: Int) {
        // Empty coordinates draw nothing; otherwise only the first ring is used.
        if (zone.geom?.coordinates?.isEmpty() == true) return
        val points = zone.geom?.coordinates?.firstOrNull()

        val options = MapShapeFactory.createPolygonOptions(
            points,
            color,
            color
        )

        val polygon = options?.let { googleMap?.addPolygon(it) }
        polygonOverlays.add(polygon)

        // Computing the center needs at least one point, because the bounds builder throws when
        // given none.
        if (polygon?.points.isNullOrEmpty()) return
        // The marker sits at the center of the polygon's bounding box, which for a concave shape
        // can fall outside the polygon.
        val center = this.computeCenter(polygon)
        drawCenterMarker(center)
    }

    // Animate camera to the circle zone's center, zoomed to fit its radius
    private fun moveCameraToZone() {
        // Does nothing when no circle exists, because location is then null.
        val location = hotspotCluster?.center
        // The radius is scaled by 1.5 before the zoom is worked out, e.g. 2000 gives 3000.
        val radius = hotspotCluster?.let { it.radius + it.radius / 2 }
        // For the scaled radius 3000, zoomLevelForRadius gives about 13.3.
        val zoom = zoomLevelForRadius(radius)

        location?.let {
            val update = CameraUpdateFactory.newLatLngZoom(it, zoom)
            googleMap?.animateCamera(update)
        }
    }

    // Fit camera to bounds
    private fun fitCameraToPoints() {
        // newLatLngBounds needs a laid-out map, which holds here because the callers run from
        // onMapLoaded. The 45 is padding in pixels.
        if (viewModel.priviNiaForm.points.isNotEmpty()) {
            val bounds = computeBounds(viewModel.priviNiaForm.points)
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 45))
        }
    }

    /**
     * Removes the edited circle and its center marker, then empties the form's points.
     */
    private fun clearPolygonSelection() {
        clearCircleZone()
        viewModel.priviNiaForm.points.clear()
    }

    /**
     * Removes every point marker, empties the form's points and removes the edited polygon; the
     * other zones stay.
     */
    private fun clearAllOverlays() {
        pointMarkers.forEach { it.remove() }
        pointMarkers = arrayListOf()
        viewModel.priviNiaForm.points.clear()
        clearPolygonZone()
    }

    /**
     * Builds the circle from the form's first point and returns early with no point, a dead
     * activity or no map. The radius comes from the seek bar's current progress with the same unit
     * conversion as the distance subscription.
     */
    private fun createCircleAtPoint() {
        val center = viewModel.priviNiaForm.points.firstOrNull() ?: return

        val activity = baseActivity
        if (activity == null || !activity.isAlive()) return

        val map = googleMap ?: return
        val radius = if (
            viewModel.preferenceStorage.userSettings?.measurement ==
            MeasurementEnum.METER.value
        ) {
            DistanceFormatter.instance.metersToKilometers(binding.radiusSeekBar.progress.toDouble())
        } else {
            DistanceFormatter.instance.metersToMiles(binding.radiusSeekBar.progress.toDouble())
        }

        // The old circle is cleared before drawing, so at most one edited circle is on the map.
        clearCircleZone()

        // A stored THEME_ID_KEY of 0, which is also the default, counts as the light theme and
        // picks the divider color; any other value picks the dark-theme color.
        val isLightTheme = PreferencesHelper.get(baseActivity, "THEME_ID_KEY", 0) == 0
        val strokeColor = if (isLightTheme) {
            ContextCompat.getColor(baseActivity as Context, R.color.divider_normal)
        } else {
            ContextCompat.getColor(baseActivity as Context, R.color.add_button_loading)
        }

        hotspotCluster = MapShapeFactory.createCircle(
            map,
            center,
            radius,
            strokeColor,
            strokeColor
        )

        drawCircleCenter(center)

        moveCameraToZone()
    }

    /**
     * Acts only with three or more points. The newest point is tested against the polygon already
     * drawn, with geodesic edges, before the polygon is redrawn.
     */
    private fun updatePolygon() {
        val points = viewModel.priviNiaForm.points
        if (points.size > 2) {
            viewModel.uiState.set(true)
            if (polygonZone != null) {
                val lastPoint = points[points.size - 1]
                // When the newest point lies inside the current polygon, the point is removed from
                // the form, the last marker is removed and an error is posted.
                if (PolyUtil.containsLocation(lastPoint, polygonZone?.points, true)) {
                    points.remove(lastPoint)
                    // The error is posted only when there was a marker to remove.
                    if (pointMarkers.isNotEmpty()) {
                        pointMarkers.last().remove()
                        viewModel.errorMessage.postValue(
                            ResourceHelper2.getString(
                                context,
                                R.string.watch_zone_point_inside
                            )
                        )
                    }
                }
            }
            // Runs after an accepted and after a rejected point, so the polygon always matches the
            // form's current list.
            clearPolygonZone()
            drawPolygonOnMap(points)
        }
    }

    /**
     * Cancelling does nothing, and confirming clears the drawn shape through onDialogConfirm.
     */
    private fun showPolygonDialog(title: String, message: String, isCircle: Boolean) {
        DialogHelper.showAlert(
            baseActivity as Context,
            title,
            message,
            onCancel = { _ -> onDialogDismissed() },
            onConfirm = { _ -> onDialogConfirm(isCircle) }
        )
    }

    /**
     * Clears the circle when isCircle is true and the polygon points otherwise; the draw mode
     * stays the same.
     */
    private fun onDialogConfirm(isCircle: Boolean) {
        if (isCircle) {
            clearPolygonSelection()
        } else {
            clearAllOverlays()
        }
    }

    private fun onDialogDismissed() {
    }

    // Draws all other enabled watch zones of the user
    private fun drawAllWatchZones() {
        // Cleared first because this runs on map ready, on every tab selection and after a mode
        // switch, and would otherwise stack copies.
        clearOverlays()

        val color = ContextCompat.getColor(baseActivity as Context, R.color.watch_zone_other_zones)

        val zones = viewModel.preferenceStorage.watchZonesDataList
        if (zones == null) return

        for (zone in zones) {
            // Disabled zones and the zone being edited, matched by id, are skipped.
            if (!zone.isEnable) continue
            if (zone.id == viewModel.priviNiaForm.zone.id) continue

            val type = zone.geom?.type
            // Only the point type is drawn as a circle; any other type, including null, is drawn
            // as a polygon.
            if (type != null && type == Geometry.POINT_TYPE) {
                drawPointZone(zone, color)
            } else {
                drawPolygonZone(zone, color)
            }
        }
    }

    /**
     * LatLngBounds.Builder.build throws when no point was included, so callers must pass a
     * non-empty list.
     */
    private fun computeBounds(list: List<LatLng>) = LatLngBounds.Builder().apply {
        list.forEach { include(it) }
    }.build()

    private fun computeCenter(polygon: Polygon?): LatLng {
        return LatLngBounds.builder().apply {
            polygon?.points?.forEach { include(it) }
        }.build().center
    }

    /**
     * Works out (11 - ln(radius / 500)) / ln 2. For example, a radius of 500 gives 11 / 0.693 ≈
     * 15.9, and 3000 gives (11 - 1.79) / 0.693 ≈ 13.3.
     */
    private fun zoomLevelForRadius(radius: Double?) =
        ((11 - Math.log(radius?.let { it / 500 } ?: 0.0)) / Math.log(2.0)).toFloat()

    // Sort points by distance from center, draw the polygon and zoom to it
    private fun drawPolygonOnMap(points: MutableList<LatLng>) {
        // Sorting happens in place on the list passed in, which is the form's own points list, so
        // the stored order changes.
        sortPointsByDistance(points)
        val options = PolygonOptions()
        options.addAll(points)

        // Fill and stroke colors are applied only while the fragment has a context, at 15% and 40%
        // of the theme color's alpha.
        context?.let {
            val isLightTheme = PreferencesHelper.get(baseActivity, "THEME_ID_KEY", 0) == 0
            val color = if (isLightTheme) {
                ContextCompat.getColor(baseActivity as Context, R.color.divider_normal)
            } else {
                ContextCompat.getColor(baseActivity as Context, R.color.add_button_loading)
            }
            options.fillColor(ColorUtils.adjustAlpha(color, 0.15f))
            options.strokeColor(ColorUtils.adjustAlpha(color, 0.4f))
            options.strokeWidth(3f)
        }

        // This later call overrides the width of 3 set above, so the stroke is 5.
        options.strokeWidth(5f)

        polygonZone = googleMap?.addPolygon(options)

        polygonZone?.points?.run {
            val bounds = computeBounds(this)

            val northEastPolygon = Location("NorthEastPolygon")
            northEastPolygon.latitude = bounds.northeast.latitude
            northEastPolygon.longitude = bounds.northeast.longitude
            val southWestPolygon = Location("SouthWestPolygon")
            southWestPolygon.latitude = bounds.southwest.latitude
            southWestPolygon.longitude = bounds.southwest.longitude
            // Half the bounding box's diagonal in meters serves as the radius; for example, a 2000
            // m diagonal gives 1000, which gives a zoom of about 14.9.
            val radius = northEastPolygon.distanceTo(southWestPolygon).toDouble() / 2

            val zoom = zoomLevelForRadius(radius)

            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    bounds.center,
                    zoom
                )
            )
        }
    }

    // Sort points by distance from center
    private fun sortPointsByDistance(points: MutableList<LatLng>) {
        // Points are ordered by ascending distance from the center of their bounding box, and
        // sortWith is stable, so equal distances keep their tap order.
        val bounds = computeBounds(points)
        val center = bounds.center

        val pointsWithDistances = mutableListOf<Map.Entry<LatLng, Double>>()

        for (point in points) {
            val distance = SphericalUtil.computeDistanceBetween(center, point)

            pointsWithDistances.add(AbstractMap.SimpleEntry(point, distance))
        }

        pointsWithDistances.sortWith(
            Comparator<Map.Entry<LatLng, Double>> { o1, o2 ->
                o1.value.compareTo(o2.value)
            }
        )

        // The caller's list is refilled in sorted order, replacing its contents in place.
        points.clear()

        for (entry in pointsWithDistances) {
            points.add(entry.key)
        }
    }

    private fun clearCircleZone() {
        // The center marker is removed and nulled only when a circle exists.
        hotspotCluster?.apply {
            remove()
            centerMarker?.remove()
            hotspotCluster = null
            centerMarker = null
        }
    }

    private fun clearPolygonZone() {
        // The center marker is shared with circle mode, so clearing the polygon removes it as
        // well.
        polygonZone?.remove()
        centerMarker?.remove()
        polygonZone = null
    }

    private fun clearUserCircle() {
        // The circle is removed from the map but the field keeps its handle.
        userLocationCircle?.remove()
    }

    private fun clearOverlays() {
        for (circle in circleOverlays) {
            circle?.remove()
        }
        for (polygon in polygonOverlays) {
            polygon?.remove()
        }
        for (marker in centerMarkers) {
            marker?.remove()
        }

        circleOverlays.clear()
        polygonOverlays.clear()
        centerMarkers.clear()
    }

    /**
     * The old centerMarker is not removed here; createCircleAtPoint clears it beforehand.
     */
    private fun drawCircleCenter(point: LatLng) {
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.marker)
        val scaledBitmap = MapShapeFactory.scaleAlpha(drawable, 0.9f)
        centerMarker = googleMap?.addMarker(
            MarkerOptions()
                .position(point)
                .icon(scaledBitmap)
        )
    }

    /**
     * Cancelling reverts the tab and confirming switches the mode; isCircle names the shape that
     * would be discarded.
     */
    private fun showConfirmDialog(title: String, message: String, isCircle: Boolean) {
        DialogHelper.showAlert(
            baseActivity as Context,
            title,
            message,
            onCancel = { _ -> onTabSelectedProgrammatically(isCircle) },
            onConfirm = { _ -> onModeDialogConfirm(isCircle) }
        )
    }

    // Reselects the previous tab without triggering the listener logic
    private fun onTabSelectedProgrammatically(isCircle: Boolean) {
        // select() calls the tab listener synchronously, so the flag is false for exactly that
        // call and is restored afterwards.
        tabSelectionEnabled = false
        val position = if (isCircle) 0 else 1
        binding.tabs.getTabAt(position)?.select()
        tabSelectionEnabled = true
    }

    /**
     * With true, the circle and points are cleared and polygon mode starts; with false, the
     * polygon and points are cleared and circle mode starts, after which other zones are redrawn.
     */
    private fun onModeDialogConfirm(isCircle: Boolean) {
        tabSelectionEnabled = true
        if (isCircle) {
            clearPolygonSelection()
            viewModel.priviNiaForm.setDrawMode(AddPriviNiaViewModel.DrawMode.POLYGON)
        } else {
            clearAllOverlays()
            viewModel.priviNiaForm.setDrawMode(AddPriviNiaViewModel.DrawMode.CIRCLE)
        }
        drawWatchZones()
    }

    override fun onMapClick(latLng: LatLng) {
        // A circle tap replaces the list with a single center; a polygon tap appends to it before
        // the marker and redraw.
        if (viewModel.priviNiaForm.isCircleMode) {
            viewModel.priviNiaForm.points.clear()
            viewModel.priviNiaForm.points.add(latLng)
            createCircleAtPoint()
        } else {
            viewModel.priviNiaForm.points.add(latLng)
            addPointAndRedraw(latLng)
        }
    }

    private fun drawWatchZones() {
        // With the watch-zone setting off nothing is drawn, and the user's proximity circle is
        // also drawn only when the proximity feature is enabled.
        if (viewModel.preferenceStorage.userSettings?.showWatchZones == true) {
            drawAllWatchZones()
            if (viewModel.preferenceStorage.proximityApp?.enable == true) {
                showUserLocationCircle()
            }
        }
    }
}
