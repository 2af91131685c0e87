package x7

import B6.BaseFragment
import F7.ColorUtils
import F7.DialogHelper
import F7.DistanceFormatter
import F7.MapShapeFactory
import F7.ResourceHelper
import F7.UiUtils
import Q7.StringHelper
import android.content.Context
import android.content.res.ColorStateList
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.tabs.TabLayout
import com.elnefen.alert2me.R
import com.elnefen.alert2me.autocomplete.AutoCompleteLocation
import com.elnefen.alert2me.data.model.EditWatchZones
import com.elnefen.alert2me.data.model.Geometry
import com.elnefen.alert2me.data.remote.response.AddressTextSearchModel
import com.elnefen.alert2me.data.remote.response.MeasurementEnum
import com.elnefen.alert2me.ui.privinia.addwatchzone.AddPriviNiaViewModel
import i3.c_2
import i3.e_2
import k3.f_2
import k3.j_2
import k3.k_2
import k3.m_2
import k3.n_2
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import app.databinding.AddPriviNiaBinding
import w6.PreferencesHelper
import java.util.AbstractMap

class AddPriviNiaMapFragment : BaseFragment<AddPriviNiaViewModel, AddPriviNiaBinding>(),
    c_2.h_2, e_2, AutoCompleteLocation.Listener {

    private var googleMap: c_2? = null

    // Proximity circle around the user's location and the circle zone being edited
    private var userLocationCircle: f_2? = null
    private var hotspotCluster: f_2? = null
    private var circleOverlays = arrayListOf<f_2?>()

    private var centerMarkers = arrayListOf<j_2?>()
    private var polygonZone: m_2? = null
    private var centerMarker: j_2? = null

    private var polygonOverlays = arrayListOf<m_2?>()
    private var pointMarkers = arrayListOf<j_2>()

    private var selectedLatLng: LatLng? = null

    override fun getLayoutResId(): Int = 2131558511

    override fun getViewModelClass(): Class<AddPriviNiaViewModel> = AddPriviNiaViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (baseActivity?.isAlive() == true) {
            viewModel.fusedLocationClient = h3.g_2.b(baseActivity as Context)
        }

        viewModel.registerListeners(context) { latLng: LatLng -> selectedLatLng = latLng }

        setupTabs()
        setupMap()

        // When a distance value arrives and a circle already exists, the value is converted by the
        // unit setting and passed to hotspotCluster.e(), then the camera is refitted. Values that
        // arrive while no circle exists are dropped, and createCircleAtPoint reads the seek bar
        // directly.
        viewModel.compositeDisposable.a(viewModel.priviNiaForm.distance.u().P { progress ->
            progress?.takeIf { hotspotCluster != null }?.apply {
                if (viewModel.preferenceStorage.userSettings?.measurement == MeasurementEnum.METER.value) {
                    hotspotCluster?.e(
                        DistanceFormatter.metersToKilometers(progress)
                    )
                } else hotspotCluster?.e(
                    DistanceFormatter.metersToMiles(progress)
                )

                moveCameraToZone()
            }
        })

        binding.radiusSeekBar.setOnProgressChangeListener(object :
            DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(
                seekBar: DiscreteSeekBar?,
                value: Int,
                fromUser: Boolean
            ) {
            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar?) {
                // Progress is pushed only when a drag starts. onProgressChanged and
                // onStopTrackingTouch do nothing, so the value published is the one held when the
                // touch began.
                viewModel.priviNiaForm.distance.h(seekBar?.progress)
            }

            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar?) {
            }
        })

        viewModel.priviNiaForm.modeLiveData.h(viewLifecycleOwner) { mode ->
            onDrawModeChanged(this, mode)
        }
        viewModel.refreshEvents.A { onNotificationStepValid(this, it) }

        // Wire up add/reset buttons
        viewModel.addModeSelected.h(false)
        binding.addButton.setOnClickListener {
            onPolygonToggleClick(this, it)
        }
        binding.cancelButton.setOnClickListener {
            onResetClick(this, it)
        }
    }

    private fun setupMap() {
        binding.locationInput.setAutoCompleteTextListener(this)
        val supportMapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        supportMapFragment?.V(this)
        baseActivity?.onMapSetup()
    }

    /**
     * The map is stored before drawWatchZones runs because every draw helper returns early while
     * googleMap is null.
     */
    override fun H(googleMap: c_2) {
        this.googleMap = googleMap
        UiUtils.applyTheme(baseActivity, googleMap)
        this.googleMap?.u { onMapLoaded() }
        this.googleMap?.t { onMapLongPress(this, it) }
        this.googleMap?.i()?.b(false)
        drawWatchZones()
    }

    override fun onAddressSelected(selectedPlace: AddressTextSearchModel) {
        val location = LatLng(
            selectedPlace.geometry?.location?.lat ?: 0.0,
            selectedPlace.geometry?.location?.lng ?: 0.0
        )
        googleMap?.e(i3.b_2.c(location, 55f))
    }

    override fun onTextCleared() {
    }

    private fun onMapLoaded() {
        binding.myLocationButton.setOnClickListener {
            onCurrentLocationClick(this, it)
        }

        moveToCurrentPosition()

        googleMap?.v(this)

        // Circle mode rebuilds the circle from the stored first point only if none is drawn yet.
        // Polygon mode re-adds point markers from the form only when no polygon exists, so a
        // second load does not duplicate markers.
        if (viewModel.priviNiaForm.isCircleMode) {
            if (hotspotCluster == null) createCircleAtPoint() else moveCameraToZone()
        } else {
            if (polygonZone == null) {
                for (point in viewModel.priviNiaForm.points) {
                    addPointMarker(point)
                }
                updatePolygon()
            }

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
        // This does nothing until the registerListeners callback has delivered a location.
        selectedLatLng?.let {
            googleMap?.j(i3.b_2.c(it, 15f))
            googleMap?.o(true)
            googleMap?.i()?.b(false)
        }
    }

    // Hides the keyboard when the map is touched
    private fun onMapLongPress(
        fragment: AddPriviNiaMapFragment, point: LatLng
    ) {
        UiUtils.hideKeyboard(baseActivity as Context, binding.root)
    }

    private fun onDrawModeChanged(
        fragment: AddPriviNiaMapFragment, mode: AddPriviNiaViewModel.DrawMode?
    ) {
        mode?.apply {
            if (this == AddPriviNiaViewModel.DrawMode.CIRCLE) {
                binding.radiusLayout.visibility = View.VISIBLE
                binding.subtitleText.text = resources.getString(2131886781)
                viewModel.uiState.h(true)
                // Only the reference to the other mode's shape is dropped here, so checks such as
                // hotspotCluster != null and polygonZone == null follow the new mode. Removing the
                // shape from the map is left to the clear* calls.
                polygonZone = null
            } else if (this == AddPriviNiaViewModel.DrawMode.POLYGON) {
                hotspotCluster = null
                viewModel.uiState.h(true)
                binding.radiusLayout.visibility = View.GONE
                binding.subtitleText.text = resources.getString(2131886782)
            }
        }
    }

    private fun onNotificationStepValid(
        fragment: AddPriviNiaMapFragment, value: Unit
    ) {
        // In circle mode with no circle drawn, nothing happens. The error message is posted only
        // in polygon mode with no points.
        if (viewModel.priviNiaForm.isCircleMode) {
            if (hotspotCluster != null) showPolygonDialog(
                getString(2131886261),
                getString(2131886262),
                true
            )
        } else if (hasPolygonPoints()) {
            showPolygonDialog(
                getString(2131886265),
                getString(2131886266),
                isCircle = false
            )
        } else {
            viewModel.errorMessage.i(
                ResourceHelper.getString(requireContext(), 2131886267)
            )
        }
    }

    // Toggle "add mode" (switches add button color)
    private fun onPolygonToggleClick(
        fragment: AddPriviNiaMapFragment, it: View
    ) {
        // isSelected is read before it is flipped on the last line. The tint is therefore chosen
        // by the old state, and addModeSelected receives the new one.
        viewModel.addModeSelected.h(!it.isSelected)
        if (it.isSelected) {
            binding.addButton.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), 2131100492))
        } else {
            binding.addButton.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), 2131100433))
        }
        it.isSelected = !it.isSelected
    }

    // Leave "add mode" and hide the keyboard
    private fun onResetClick(
        fragment: AddPriviNiaMapFragment, it: View
    ) {
        UiUtils.hideKeyboard(requireContext(), it)

        binding.addButton.isSelected = false
        viewModel.addModeSelected.h(false)
        // This uses the same tint that the toggle applies when leaving add mode.
        binding.addButton.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), 2131100492)
        )
    }

    // Ignores tab selections made while a switch is being cancelled
    private var tabSelectionEnabled = true

    private fun setupTabs() {
        binding.tabs.addTab(binding.tabs.newTab())
        binding.tabs.getTabAt(0)?.text = ResourceHelper.getString(requireContext(), 2131886385)
        binding.tabs.addTab(binding.tabs.newTab())
        binding.tabs.getTabAt(1)?.text = ResourceHelper.getString(requireContext(), 2131886138)

        // The initial tab is selected before the listener is added, so restoring the mode opens no
        // dialog and does not call setDrawMode.
        if (viewModel.priviNiaForm.isCircleMode) {
            binding.tabs.getTabAt(0)?.select()
        } else binding.tabs.getTabAt(1)?.select()

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (!tabSelectionEnabled) return

                when (tab?.position) {
                    0 -> {
                        // Tab 0 is circle and tab 1 is polygon. Leaving a mode that has a shape
                        // asks first. The isCircle flag names the mode being left, not the tab
                        // just tapped.
                        if (hasPolygonPoints()) {
                            showConfirmDialog(
                                getString(2131886503),
                                getString(2131886793),
                                false
                            )
                        } else {
                            viewModel.priviNiaForm.setDrawMode(AddPriviNiaViewModel.DrawMode.CIRCLE)
                        }
                    }
                    1 -> {
                        if (hotspotCluster != null) {
                            showConfirmDialog(
                                getString(2131886503),
                                getString(2131886794),
                                true
                            )
                        } else {
                            viewModel.priviNiaForm.setDrawMode(AddPriviNiaViewModel.DrawMode.POLYGON)
                        }
                    }
                }

                // This also runs while a confirm dialog is still open, so other zones are redrawn
                // before the user answers.
                drawWatchZones()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun hasPolygonPoints(): Boolean {
        return viewModel.priviNiaForm.points.isNotEmpty()
    }

    // Adds a marker at a polygon point
    private fun addPointMarker(point: LatLng) {
        // When the activity is gone or the drawable is missing, no marker is added. pointMarkers
        // can then hold fewer entries than the form's points.
        val activity = baseActivity ?: return
        if (!activity.isAlive()) return

        val drawable = ContextCompat.getDrawable(activity as Context, 2131231263)
            ?: return

        val customIcon = MapShapeFactory.createBitmap(drawable)

        val marker = googleMap?.b(
            k_2()
                .d0(point)
                .Y(customIcon)
                .h0(-1.0f)
                .L(0.5f, 0.5f)
        )

        marker?.let(pointMarkers::add)
    }

    // Circle in map at user's current location with radius
    private fun showUserLocationCircle() {
        // The previous circle is removed first so that repeated calls do not stack circles. A
        // missing last location falls back to 0.0, 0.0.
        clearUserCircle()

        val map = googleMap ?: return

        val color = ContextCompat.getColor(baseActivity as Context, 2131100026)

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

    // Adds polygon point, removes the old polygon and redraws it
    private fun addPointAndRedraw(point: LatLng) {
        // The caller has already appended the point to the form, and updatePolygon reads that
        // list.
        addPointMarker(point)
        clearPolygonZone()
        updatePolygon()
    }

    // Draws point zone on map
    private fun drawPointZone(zone: EditWatchZones, color: Int) {
        val map = googleMap ?: return

        // The first position of the first ring is read with latitude at index 1 and longitude at
        // index 0. Missing values fall back to 0.0.
        val lat = zone.geom?.coordinates?.firstOrNull()?.firstOrNull()?.get(1) ?: 0.0

        val lng = zone.geom?.coordinates?.firstOrNull()?.firstOrNull()?.firstOrNull() ?: 0.0

        val position = LatLng(lat, lng)

        val circle = MapShapeFactory.createZoneCircle(
            map,
            position,
            zone.radius,
            color,
            color
        )

        circleOverlays.add(circle)

        drawCenterMarker(position)
    }

    // Adds circle center with custom marker
    private fun drawCenterMarker(position: LatLng) {
        val options = k_2()
            .d0(position)
            .g0("")
            .L(0.5f, 0.5f)

        val icon = k3.c_2.b(2131231250)
        options.Y(icon)

        centerMarkers.add(googleMap?.b(options))
    }

    // Draws polygon zone on map
    private fun drawPolygonZone(zone: EditWatchZones, color: Int) {
        // Only empty coordinates return early. A null geom continues, and only the first ring is
        // drawn.
        if (zone.geom?.coordinates?.isEmpty() == true) return
        val points = zone.geom?.coordinates?.firstOrNull()

        val options = MapShapeFactory.createPolygonOptions(
            points,
            color,
            color
        )

        val polygon = options?.let { googleMap?.c(it) }
        polygonOverlays.add(polygon)

        val center = this.computeCenter(polygon)
        drawCenterMarker(center)
    }

    // Animate camera to the circle zone's center, zoomed to fit its radius
    private fun moveCameraToZone() {
        val location = hotspotCluster?.a()
        // The value from b() is scaled by 1.5 before the zoom is worked out, e.g. 2000 gives 3000.
        val radius = hotspotCluster?.let { it.b() + it.b() / 2 }
        val zoom = zoomLevelForRadius(radius)

        location?.let {
            val update = i3.b_2.c(it, zoom)
            googleMap?.e(update)
        }
    }

    // Fit camera to bounds
    private fun fitCameraToPoints() {
        // LatLngBounds.Builder.build() throws IllegalStateException when nothing was included, so
        // an empty point list must not reach computeBounds.
        if (viewModel.priviNiaForm.points.isNotEmpty()) {
            val bounds = computeBounds(viewModel.priviNiaForm.points)
            googleMap?.e(i3.b_2.b(bounds, 45))
        }
    }

    /**
     * This runs when leaving circle mode. It removes the circle and its center marker and empties
     * the form's points.
     */
    private fun clearPolygonSelection() {
        clearCircleZone()
        viewModel.priviNiaForm.points.clear()
    }

    /**
     * This runs when leaving polygon mode. It removes point markers, the form's points and the
     * polygon.
     */
    private fun clearAllOverlays() {
        pointMarkers.forEach { it.f() }
        pointMarkers = arrayListOf()
        viewModel.priviNiaForm.points.clear()
        clearPolygonZone()
    }

    private fun createCircleAtPoint() {
        val center = viewModel.priviNiaForm.points.firstOrNull() ?: return

        val activity = baseActivity
        if (activity == null || !activity.isAlive()) return

        val map = googleMap ?: return
        val radius = if (
            viewModel.preferenceStorage.userSettings?.measurement ==
            MeasurementEnum.METER.value
        ) {
            DistanceFormatter.metersToKilometers(binding.radiusSeekBar.progress)
        } else {
            DistanceFormatter.metersToMiles(binding.radiusSeekBar.progress)
        }

        clearCircleZone()

        // A stored THEME_ID_KEY of 0, which is also the default when unset, is treated as the
        // light theme.
        val isLightTheme = PreferencesHelper.get(baseActivity, "THEME_ID_KEY", 0) == 0
        val strokeColor = if (isLightTheme) {
            ContextCompat.getColor(baseActivity as Context, 2131099861)
        } else {
            ContextCompat.getColor(baseActivity as Context, 2131100488)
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

    private fun updatePolygon() {
        val points = viewModel.priviNiaForm.points
        // Drawing starts only from three points, the fewest that make a polygon.
        if (points.size > 2) {
            viewModel.uiState.h(true)
            if (polygonZone != null) {
                val lastPoint = points[points.size - 1]
                // When this check on the newest point against the current polygon's a() returns
                // true, the point is removed from the form, the last marker's f() is called and an
                // error is posted.
                if (Q4.b_2.b(lastPoint, polygonZone?.a(), true)) {
                    points.remove(lastPoint)
                    if (pointMarkers.isNotEmpty()) {
                        pointMarkers.last().f()
                        viewModel.errorMessage.i(
                            StringHelper.getString(
                                context,
                                2131886372
                            )
                        )
                    }
                }
            }
            drawPolygonOnMap(points)
        }
    }

    private fun showPolygonDialog(title: String, message: String, isCircle: Boolean) {
        DialogHelper.showAlert(
            baseActivity as Context,
            title,
            message,
            onCancel = { _ -> onDialogDismissed() },
            onConfirm = { _ -> onDialogConfirm(isCircle) }
        )
    }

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
        // Earlier overlays are cleared first because this runs on every tab change and map ready
        // call.
        clearOverlays()

        val color = ContextCompat.getColor(baseActivity as Context, 2131099756)

        val zones = viewModel.preferenceStorage.watchZonesDataList
        if (zones == null) return

        for (zone in zones) {
            if (!zone.isEnable) continue
            // The zone being edited is skipped so that it is not drawn twice. A null or non-point
            // geometry type takes the polygon path.
            if (zone.id == viewModel.priviNiaForm.zone.id) continue

            val type = zone.geom?.type
            if (type != null && type == Geometry.POINT_TYPE) {
                drawPointZone(zone, color)
            } else {
                drawPolygonZone(zone, color)
            }
        }
    }

    private fun computeBounds(list: List<LatLng>) = LatLngBounds.Builder().apply {
        list.forEach { include(it) }
    }.build()

    private fun computeCenter(polygon: m_2?): LatLng {
        return LatLngBounds.builder().apply {
            polygon?.a()?.forEach { include(it) }
        }.build().center
    }

    private fun zoomLevelForRadius(radius: Double?) =
        ((11 - Math.log(radius?.let { it / 500 } ?: 0.0)) / Math.log(2.0)).toFloat()

    // Sort points by distance from center, draw the polygon and zoom to it
    private fun drawPolygonOnMap(points: MutableList<LatLng>) {
        // The form's own list is reordered in place, so the stored points keep this order.
        sortPointsByDistance(points)
        val options = n_2()
        options.M(points)

        context?.let {
            val isLightTheme = PreferencesHelper.get(baseActivity, "THEME_ID_KEY", 0) == 0
            val color = if (isLightTheme) {
                ContextCompat.getColor(baseActivity as Context, 2131099861)
            } else {
                ContextCompat.getColor(baseActivity as Context, 2131100488)
            }
            options.N(ColorUtils.adjustAlpha(color, 0.15f))
            options.a0(ColorUtils.adjustAlpha(color, 0.4f))
            options.c0(3f)
        }

        options.c0(5f)

        polygonZone = googleMap?.c(options)

        polygonZone?.a()?.run {
            val bounds = computeBounds(this)

            val northEastPolygon = Location("NorthEastPolygon")
            northEastPolygon.latitude = bounds.northeast.latitude
            northEastPolygon.longitude = bounds.northeast.longitude
            val southWestPolygon = Location("SouthWestPolygon")
            southWestPolygon.latitude = bounds.southwest.latitude
            southWestPolygon.longitude = bounds.southwest.longitude
            // Location.distanceTo returns meters. The radius is half the bounding box diagonal,
            // e.g. a 4000 m diagonal gives 2000 m and a zoom of about 13.87.
            val radius = northEastPolygon.distanceTo(southWestPolygon).toDouble() / 2

            val zoom = zoomLevelForRadius(radius)

            googleMap?.e(
                i3.b_2.c(
                    bounds.center,
                    zoom
                )
            )
        }
    }

    // Sort points by distance from center
    private fun sortPointsByDistance(points: MutableList<LatLng>) {
        val bounds = computeBounds(points)
        val center = bounds.center

        val pointsWithDistances = mutableListOf<Map.Entry<LatLng, Double>>()

        for (point in points) {
            // Points are ordered nearest first from the bounding box center. sortWith is stable,
            // so points at equal distance keep their earlier order.
            val distance = Q4.g_2.c(center, point)

            pointsWithDistances.add(AbstractMap.SimpleEntry(point, distance))
        }

        pointsWithDistances.sortWith(
            Comparator<Map.Entry<LatLng, Double>> { o1, o2 ->
                o1.value.compareTo(o2.value)
            }
        )

        points.clear()

        for (entry in pointsWithDistances) {
            points.add(entry.key)
        }
    }

    private fun clearCircleZone() {
        hotspotCluster?.apply {
            d()
            centerMarker?.f()
            hotspotCluster = null
            centerMarker = null
        }
    }

    private fun clearPolygonZone() {
        polygonZone?.c()
        centerMarker?.f()
        polygonZone = null
    }

    private fun clearUserCircle() {
        userLocationCircle?.d()
    }

    private fun clearOverlays() {
        for (circle in circleOverlays) {
            circle?.d()
        }
        for (polygon in polygonOverlays) {
            polygon?.c()
        }
        for (marker in centerMarkers) {
            marker?.f()
        }

        circleOverlays.clear()
        polygonOverlays.clear()
        centerMarkers.clear()
    }

    private fun drawCircleCenter(point: LatLng) {
        val drawable = ContextCompat.getDrawable(requireContext(), 2131231162)
        val scaledBitmap = MapShapeFactory.scaleAlpha(drawable, 0.9f)
        centerMarker = googleMap?.b(
            k_2()
                .d0(point)
                .Y(scaledBitmap)
        )
    }

    private fun showConfirmDialog(title: String, message: String, isCircle: Boolean) {
        // Cancel reselects the tab of the mode being left. Confirm clears that mode's shapes and
        // switches to the other mode.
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
        // select() calls onTabSelected synchronously. While the flag is false, the listener
        // returns at once, so no second dialog opens and no redraw runs.
        tabSelectionEnabled = false
        val position = if (isCircle) 0 else 1
        binding.tabs.getTabAt(position)?.select()
        tabSelectionEnabled = true
    }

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

    /**
     * In circle mode the form holds exactly one point, the center, so it is replaced. In polygon
     * mode each tap is appended before redrawing.
     */
    override fun v(latLng: LatLng) {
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
        if (viewModel.preferenceStorage.userSettings?.showWatchZones == true) {
            drawAllWatchZones()
            // The proximity circle is drawn only when watch zones are shown as well.
            if (viewModel.preferenceStorage.proximityApp?.enable == true) {
                showUserLocationCircle()
            }
        }
    }
}
