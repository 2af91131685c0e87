/*
 * Shows events on a Google map and loads them tile by tile each time the camera settles, drawing
 * them either as plain markers or through a cluster manager, depending on whether the secondary
 * button is selected. onMapReady wires up the listeners, clustering, the map-type bottom sheet and
 * the layer switches. Each onCameraIdle clears the view model's updating flag, turns the zoom into
 * a tile zoom, projects the visible bounds into tile coordinates, drops tiles already in the view
 * model's per-zoom tile cache, and asks the view model to load the rest. Results return to
 * renderEventMarkers on the UI thread, where background threads add markers and hotspot circles.
 * Those threads stop as soon as a camera move sets viewModel.updating again. The marker list,
 * overlay circles, marker options and tile cache all live in the view model and are shared by
 * these steps.
 */
package app.alert.map

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ProcessLifecycleOwner
import app.account2.AccountViewModel
import app.event.EventBus
import app.event.ResetMapEvent
import app.callback.Callback
import app.databinding.MapFormBinding
import app.databinding.SettingsBinding2
import app.domain.util.CustomClusterRenderer
import app.preferences.PreferencesHelper
import app.navigation.openEventDetails
import io.reactivex.disposables.CompositeDisposable
import app.util.ResourceHelper2 as LocalizedStrings
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import app.util.GpsTracker as LocationHelper
import app.util.MapShapeFactory
import app.util.ResourceHelper
import app.util.UiUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.AppStateListener
import com.elnefen.alert2me.MainActivityLifecycle
import com.elnefen.alert2me.R
import com.elnefen.alert2me.autocomplete.AutoCompleteLocation
import com.elnefen.alert2me.data.model.ClusterMarker
import com.elnefen.alert2me.data.model.Event
import com.elnefen.alert2me.data.model.EventMarkerOptionModel
import com.elnefen.alert2me.data.remote.response.AddressTextSearchModel
import com.elnefen.alert2me.data.remote.response.HotspotModel
import com.elnefen.alert2me.data.remote.response.MapLayer
import com.elnefen.alert2me.ui.event.clusterevents.ClusterEventListActivity
import kotlin.math.floor
import kotlin.math.pow

/**
 * Acts as the map, marker, location-button, camera-idle, address-autocomplete and process-state
 * listener, so all callbacks land on this one object and share its fields.
 */
class MapFragment : BaseFragment<MapViewModel, MapFormBinding>(),
    OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMyLocationClickListener,
    GoogleMap.OnMyLocationButtonClickListener,
    GoogleMap.OnCameraIdleListener,
    AutoCompleteLocation.Listener, AppStateListener {

    /**
     * Stays null until onMapReady, so most methods return early or use safe calls until then.
     */
    var googleMap: GoogleMap? = null
        private set
    /**
     * Created in onViewCreated and cleared in onDestroyView; registerEventBus must only run after
     * it is created.
     */
    private lateinit var disposables: CompositeDisposable
    /**
     * Added to the process lifecycle in setupView and removed again in onDestroyView, so
     * foreground and background changes reach resumeUpdates and pauseUpdates only while the view
     * exists.
     */
    private var processObserver: MainActivityLifecycle? = null
    /**
     * Read only by getDeviceLocation; while true, no last-location request is made.
     */
    private var locationBlocked: Boolean = false
    var locationEnabled = false
    private var locationClient: FusedLocationProviderClient? = null
    /**
     * Camera point taken from the account view model, restored state or a reset event. It is saved
     * as JSON across recreation, and while it is null updateLocationUI asks for the device
     * location.
     */
    private var lastLatLng: LatLng? = null
    var northEastTiles: ArrayList<Any> = arrayListOf()
        private set
    var southWestTiles: ArrayList<Any> = arrayListOf()
        private set
    var markerList: ArrayList<Any> = arrayListOf()
        private set

    private val initPointKey = "INIT_POINT_STATE_KEY"
    var pendingClusters: ArrayList<Circle?> = arrayListOf()
        private set
    var pendingPolygons: ArrayList<Polygon?> = arrayListOf()
        private set
    var pendingHotspots: ArrayList<Marker?> = arrayListOf()
        private set
    /**
     * Events inside the current bounds that are handed to cluster processing. It is cleared at
     * every tile load and when switching into cluster mode, so events are not counted twice.
     */
    private val visibleEventMarkers = ArrayList<Event>()
    private var mapFragment: SupportMapFragment? = null
    /**
     * Created only when the activity is alive in setupCluster, so it can stay null and every use
     * goes through a safe call.
     */
    var clusterManager: ClusterManager<ClusterMarker>? = null
        private set
    var hotspotCircle: Circle? = null
    /**
     * The pin for the most recent address search; it is removed before a new one is placed, so at
     * most one exists.
     */
    private var selectedMarker: Marker? = null
    /**
     * Built in initBottomSheet; the primary button's click handler needs it, so initBottomSheet
     * must have run before the first click.
     */
    lateinit var mBottomSheetFragmentBinding: SettingsBinding2
    lateinit var mBottomSheetAlertActionDialog: BottomSheetDialog
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while attached.
     */
    var hostActivity: Activity? = null
        private set

    override fun getLayoutId(): Int = R.layout.fragment_event_map

    override fun getViewModelClass(): Class<MapViewModel> = MapViewModel::class.java

    /**
     * The cache maps a zoom to text made by appending tile strings, and lookups are substring
     * checks. For example, if zoom 5 holds "[3,4]", asking for "[3,4]" runs elseCallback, while
     * asking for "[3,5]" stores "[3,4][3,5]" and runs callback. An empty zoom slot stores the tile
     * and runs callback. Both callbacks run synchronously before this returns, which
     * loadTilesInBounds relies on when it builds its request string.
     */
    private fun loadCachedTile(
        tileString: String,
        eventZoom: Int,
        callback: Callback<Unit>,
        elseCallback: Callback<Unit> = Callback<Unit> {}
    ) {
        println("===[MAP] isCacheTile")
        if (viewModel.tileCache.get(eventZoom) != null) {
            if (viewModel.tileCache.get(eventZoom).contains(tileString)) {
                elseCallback.accept(Unit)
            } else {
                viewModel.tileCache.put(
                    eventZoom,
                    viewModel.tileCache.get(eventZoom) + tileString
                )
                callback.accept(Unit)
            }
        } else {
            viewModel.tileCache.put(
                eventZoom, tileString
            )
            callback.accept(Unit)
        }
    }

    /**
     * Runs only once the map is set. It starts the secondary button in the selected state, which
     * means cluster mode, and installs the mode toggle and the polygon click handler.
     */
    private fun initMap() {
        println("===[MAP] initMap")
        if (googleMap != null) {
            updateLocationUI()
            binding.secondaryFab.isSelected = true
            binding.secondaryFab.setOnClickListener { view ->
                val zoom = floor(googleMap?.cameraPosition?.zoom ?: 0f).toInt()
                val visibleBounds = if (zoom <= 3) {
                    googleMap?.projection?.visibleRegion?.latLngBounds
                } else {
                    viewModel.expandBounds(googleMap?.projection?.visibleRegion?.latLngBounds)
                }
                // After 100 ms the whole map, the overlay list and the cluster items are cleared
                // and redrawn. isSelected is read before it is flipped: selected (cluster mode)
                // redraws plain markers and ends unselected, while unselected redraws clusters and
                // ends selected.
                Handler(Looper.getMainLooper()).postDelayed({
                    googleMap?.clear()
                    viewModel.overlays.clear()
                    clusterManager?.clearItems()
                    initNearMePriviNia(false)
                    if (view.isSelected) {
                        binding.secondaryFab.backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(requireContext(), R.color.greySettings)
                        )
                        renderEventMarkers(viewModel.markerOptions, visibleBounds, false)
                    } else {
                        binding.secondaryFab.backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(requireContext(), R.color.mainTheme)
                        )
                        visibleEventMarkers.clear()
                        renderEventMarkers(viewModel.markerOptions, visibleBounds, true)
                    }
                    view.isSelected = !view.isSelected
                    // Must come after the flip so the info-window listeners match the new mode.
                    setupInfoWindowClicks()
                    // The view model's pending runnable is re-run only when the user settings
                    // include the aircraft layer, since the map was just cleared.
                    viewModel.preferences.userSettings?.let { setup ->
                        if (setup.layers?.contains(MapLayer.AIRCRAFT.value) == true) {
                            viewModel.pendingRunnable?.run()
                        }
                    }
                }, 100)
            }
            googleMap?.setOnPolygonClickListener { poly ->
                handlePolygonClick(poly)
            }
        }
    }

    // Polygon tags start with the event id, followed by "-"
    private fun handlePolygonClick(poly: Polygon) {
        // The event id is everything before the first "-", so tag "42-3" gives "42". Tags without
        // "-" are ignored. In plain mode the marker whose Event tag has that id opens its info
        // window; in cluster mode the id is looked up as a Long in the renderer's clusterMap.
        val tag = poly.tag.toString()
        if (tag.contains("-")) {
            val eventId = tag.removeRange(tag.indexOf("-"), tag.length)
            if (!binding.secondaryFab.isSelected) {
                val marker = viewModel.markers.firstOrNull {
                    (it?.tag as? Event)?.id.toString() == eventId
                }
                marker?.showInfoWindow()
                return
            }
            val renderer = clusterManager?.renderer as CustomClusterRenderer
            val marker = renderer.getMarker(
                renderer.clusterMap.get(eventId.toLong()) as Cluster<ClusterMarker>?
            )
            marker?.showInfoWindow()
        }
    }

    /**
     * Builds the cluster manager and its custom renderer only while the activity is alive. Both
     * click listeners return false, so they report the click as not consumed.
     */
    private fun setupCluster() {
        println("===[MAP] setupCluster")
        if (baseActivity?.isAlive() == true) {
            clusterManager = ClusterManager(baseActivity as Context, googleMap)
            clusterManager?.setRenderer(
                CustomClusterRenderer(
                    requireActivity(),
                    googleMap!!,
                    clusterManager!!
                )
            )
            clusterManager?.setOnClusterItemClickListener { item ->
                shouldRenderMarker(item)
            }
            clusterManager?.setOnClusterClickListener { cluster ->
                isClusterClickable(cluster)
            }
        }
    }

    /**
     * Throws if the fragment is not attached. A stored theme id of 0 gives black and anything else
     * gives white; that colour is used for the unselected map-type icons, while the selected one
     * uses mainTheme. The sheet's container background is set to transparent.
     */
    fun initBottomSheet() {
        val context = context ?: throw IllegalStateException("Context is null")
        println("===[MAP] initBottomSheet")
        val themeColor =
            if (PreferencesHelper.get(context, "THEME_ID_KEY", 0) == 0)
                R.color.black
            else
                R.color.white
        mBottomSheetFragmentBinding =
            DataBindingUtil.inflate<SettingsBinding2>(
                LayoutInflater.from(
                    context
                ), R.layout.layout_map_bottomsheet, null, false
            )
        mBottomSheetAlertActionDialog = BottomSheetDialog(context)
        mBottomSheetAlertActionDialog.setContentView(mBottomSheetFragmentBinding.root)
        (mBottomSheetFragmentBinding.root.parent as? View)?.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.transparent
            )
        )
        mBottomSheetFragmentBinding.ivMapTypeDefault.setOnClickListener {
            onDefaultMapTypeClicked(themeColor)
        }
        mBottomSheetFragmentBinding.ivMapTypeSatellite.setOnClickListener {
            onSatelliteMapTypeClicked(themeColor)
        }

        mBottomSheetFragmentBinding.ivMapTypeHybrid.setOnClickListener {
            onHybridMapTypeClicked(themeColor)
        }
    }

    /**
     * Each map-type handler sets the map type, colours its own icon and label with mainTheme and
     * colours the other two with themeColor, so exactly one option looks selected.
     */
    private fun onDefaultMapTypeClicked(themeColor: Int) {
        googleMap?.setMapType(GoogleMap.MAP_TYPE_NORMAL)
        viewModel.applyIconColors(mBottomSheetFragmentBinding.ivMapTypeDefault, mBottomSheetFragmentBinding.tvMapTypeDefault, R.color.mainTheme, requireContext())
        viewModel.applyIconColors(mBottomSheetFragmentBinding.ivMapTypeSatellite, mBottomSheetFragmentBinding.tvMapTypeSatellite, themeColor, requireContext())
        viewModel.applyIconColors(mBottomSheetFragmentBinding.ivMapTypeHybrid, mBottomSheetFragmentBinding.tvMapTypeHybrid, themeColor, requireContext())
    }

    /**
     * Same pattern as the normal map type, with satellite highlighted.
     */
    private fun onSatelliteMapTypeClicked(themeColor: Int) {
        googleMap?.setMapType(GoogleMap.MAP_TYPE_SATELLITE)
        viewModel.applyIconColors(mBottomSheetFragmentBinding.ivMapTypeDefault, mBottomSheetFragmentBinding.tvMapTypeDefault, themeColor, requireContext())
        viewModel.applyIconColors(mBottomSheetFragmentBinding.ivMapTypeSatellite, mBottomSheetFragmentBinding.tvMapTypeSatellite, R.color.mainTheme, requireContext())
        viewModel.applyIconColors(mBottomSheetFragmentBinding.ivMapTypeHybrid, mBottomSheetFragmentBinding.tvMapTypeHybrid, themeColor, requireContext())
    }

    /**
     * Same pattern again, with hybrid highlighted.
     */
    private fun onHybridMapTypeClicked(themeColor: Int) {
        this.googleMap?.setMapType(GoogleMap.MAP_TYPE_HYBRID)
        this.viewModel.applyIconColors(
            this.mBottomSheetFragmentBinding.ivMapTypeDefault,
            this.mBottomSheetFragmentBinding.tvMapTypeDefault,
            themeColor,
            requireContext()
        )
        this.viewModel.applyIconColors(
            this.mBottomSheetFragmentBinding.ivMapTypeSatellite,
            this.mBottomSheetFragmentBinding.tvMapTypeSatellite,
            themeColor,
            requireContext()
        )
        this.viewModel.applyIconColors(
            this.mBottomSheetFragmentBinding.ivMapTypeHybrid,
            this.mBottomSheetFragmentBinding.tvMapTypeHybrid,
            R.color.mainTheme,
            requireContext()
        )
    }

    /**
     * Only shows the sheet, so it relies on initBottomSheet having created it by the time the
     * button is clicked.
     */
    fun setupMapSettings() {
        println("===[MAP] setupMapSettings")
        binding.primaryFab.setOnClickListener {
            mBottomSheetAlertActionDialog.show()
        }
    }

    /**
     * In cluster mode the map forwards info-window clicks to the cluster manager, which passes
     * cluster clicks to handleClusterClick; that path needs the manager, so it returns if the
     * manager is null. In plain mode the marker's Event tag is opened directly. It must be re-run
     * whenever the mode changes.
     */
    private fun setupInfoWindowClicks() {
        println("===[MAP] infoWindowClickedForMarkers")
        googleMap ?: return
        if (binding.secondaryFab.isSelected) {
            clusterManager ?: return
            googleMap?.setOnInfoWindowClickListener(clusterManager)
            clusterManager?.setOnClusterInfoWindowClickListener { cluster ->
                handleClusterClick(cluster)
            }
        } else {
            googleMap?.setOnInfoWindowClickListener {
                handleMarkerClick(it)
            }
        }
    }

    /**
     * Projects the northeast and southwest corners into tile coordinates (the first two entries of
     * each array) and takes one of three paths. Both corners in the same tile gives one tile.
     * Corners differing in both x and y give the four corner tiles. Corners differing in only one
     * axis go through the view model's mergeTileParams.
     */
    private fun loadTilesInBounds(bounds: LatLngBounds?, difXY: Long, eventZoom: Int) {
        println("===[MAP] getBoundsTiles")
        val tiles = arrayListOf<IntArray>()
        val neTile = viewModel.projectToPixels(bounds?.northeast, difXY, eventZoom)
        val swTile = viewModel.projectToPixels(bounds?.southwest, difXY, eventZoom)
        tiles.add(neTile)
        tiles.add(swTile)
        if (neTile.firstOrNull() == swTile.firstOrNull() && neTile.get(1) == swTile.get(1)) {
            val tileString = StringBuilder().apply {
                append("[")
                append(neTile.firstOrNull())
                append(",")
                append(neTile.get(1))
                append("]")
            }.toString()
            // A new tile is requested as "[[x,y]]". An already cached tile passes an empty string,
            // so loadEventsInTiles only redraws from the view model's existing marker options.
            this.loadCachedTile(tileString, eventZoom, Callback<Unit> {
                loadEventsInTiles("[$tileString]", eventZoom, bounds)
            }, Callback<Unit> {
                loadEventsInTiles("", eventZoom, bounds)
            })
        }
        else if (neTile.firstOrNull() != swTile.firstOrNull() && neTile.get(1) != swTile.get(1)) {
            var apiTile = ""
            val ne_Tile = StringBuilder().apply {
                append("[")
                append(neTile.firstOrNull())
                append(",")
                append(neTile.get(1))
                append("]")
            }.toString()

            val sw_Tile = StringBuilder().apply {
                append("[")
                append(swTile.firstOrNull())
                append(",")
                append(
                    swTile.get(1)
                )
                append("]")
            }.toString()

            val nw_Tile = StringBuilder().apply {
                append("[")
                append(swTile.firstOrNull())
                append(",")
                append(neTile.get(1))
                append("]")
            }.toString()

            val se_Tile = StringBuilder().apply {
                append("[")
                append(neTile.firstOrNull())
                append(",")
                append(
                    swTile.get(1)
                )
                append("]")
            }.toString()
            tiles.add(intArrayOf(swTile.first(), neTile.get(1)))
            tiles.add(intArrayOf(neTile.first(), swTile.get(1)))
            this.loadCachedTile(ne_Tile, eventZoom, Callback<Unit> {
                apiTile = if (apiTile.isNotEmpty()) "$apiTile,$ne_Tile" else ne_Tile
            })
            this.loadCachedTile(sw_Tile, eventZoom, Callback<Unit> {
                apiTile = if (apiTile.isNotEmpty()) "$apiTile,$sw_Tile" else sw_Tile
            })
            this.loadCachedTile(nw_Tile, eventZoom, Callback<Unit> {
                apiTile = if (apiTile.isNotEmpty()) "$apiTile,$nw_Tile" else nw_Tile
            })
            this.loadCachedTile(se_Tile, eventZoom, Callback<Unit> {
                apiTile = if (apiTile.isNotEmpty()) "$apiTile,$se_Tile" else se_Tile
            })

            val tileString = StringBuilder().apply {
                append("[")
                append(apiTile)
                append("]")
            }.toString()

            loadEventsInTiles(tileString, eventZoom, bounds)
        } else {
            val tileString = StringBuilder().apply {
                append("[")
                append(neTile.firstOrNull())
                append(",")
                append(neTile.get(1))
                append("]")
            }.toString()

            val tileString1 = StringBuilder().apply {
                append("[")
                append(swTile.firstOrNull())
                append(",")
                append(swTile.get(1))
                append("]")
            }.toString()

            // The first merge starts from an empty string; each later merge adds one tile to the
            // result, passing the zoom along.
            var tileString_Final = viewModel.mergeTileParams(
                apiTile = "",
                validateTile = tileString,
                zoom = eventZoom
            )

            tileString_Final = viewModel.mergeTileParams(
                apiTile = tileString_Final,
                validateTile = tileString1,
                zoom = eventZoom
            )

            // Adds one in-between tile when the y values differ by more than 1, taking x from
            // southwest and y one past northeast. For example, ne [5,3] and sw [5,5] add [5,4].
            if (swTile.get(1) - neTile.get(1) > 1) {
                val tileString2 = StringBuilder().apply {
                    append("[")
                    append(swTile.firstOrNull())
                    append(",")
                    append(neTile.get(1) + 1)
                    append("]")
                }.toString()

                tileString_Final = viewModel.mergeTileParams(
                    apiTile = tileString_Final,
                    validateTile = tileString2,
                    zoom = eventZoom
                )
            }
            loadEventsInTiles(
                tileString_Final.let { "[$it]" },
                eventZoom,
                bounds
            )
        }
    }

    //---------------------------- Fetch API events for specific zoom level ----------------------------//
    private fun loadEventsInTiles(tileString: String, eventZoom: Int, bounds: LatLngBounds?) {
        // Plain markers whose position falls outside the bounds are taken off the map and out of
        // the list; the bounds are widened above zoom 3. Markers with no position are kept.
        // Overlays are pruned only at minZoom or above, using the unwidened bounds, and are kept
        // when bounds is null. Then either the view model loads the tiles and its result is drawn
        // on the UI thread, or, for "" or "[]", the existing marker options are redrawn.
        println("===[MAP] getEventsInTiles")
        val newBounds = if (eventZoom <= 3) {
            bounds
        } else {
            viewModel.expandBounds(bounds)
        }

        val tempEventList: ArrayList<Marker?> = arrayListOf()
        viewModel.markers.forEach {
            val position = it?.position
            val isOutsideBounds = if (position != null) {
                newBounds?.contains(position) == false
            } else {
                false
            }
            if (isOutsideBounds) {
                it?.remove()
            } else {
                tempEventList.add(it)
            }
        }

        viewModel.markers.clear()
        viewModel.markers.addAll(tempEventList)

        visibleEventMarkers.clear()
        if (eventZoom >= viewModel.minZoom) {
            val tempHotspotList: ArrayList<Circle> = arrayListOf()
            viewModel.overlays.forEach {
                if (bounds?.contains(it.center) != false) {
                    tempHotspotList.add(it)
                } else {
                    it.remove()
                }
            }
            viewModel.overlays.clear()
            viewModel.overlays.addAll(tempHotspotList)
        }

        if (tileString.isNotEmpty() && tileString != "[]") {
            try {
                viewModel.loadTiles(
                    tileCoordinate = tileString,
                    zoom = eventZoom
                ) {
                    baseActivity?.runOnUiThread {
                        @Suppress("UNCHECKED_CAST")
                        renderEventMarkers(it as ArrayList<EventMarkerOptionModel?>, newBounds, this.binding.secondaryFab.isSelected)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            baseActivity?.runOnUiThread {
                renderEventMarkers(viewModel.markerOptions, newBounds, this.binding.secondaryFab.isSelected)
            }
        }
    }

    /**
     * Hotspots are de-duplicated by tag, which is the hotspot id as text, for example id 7 gives
     * "7". A circle is added and tagged only when none with that tag exists.
     */
    private fun addHotspotMarker(markerOption: Pair<CircleOptions, HotspotModel>) {
        var circle: Circle? = null
        viewModel.overlays.forEach {
            if (it.tag == markerOption.second.id.toString()) {
                circle = it
            }
        }

        if (circle == null) {
            circle = googleMap?.addCircle(markerOption.first)
            if (circle != null) {
                viewModel.overlays.add(circle!!)
                circle!!.tag = markerOption.second.id.toString()
            }
        }
    }

    /**
     * Posted from a background thread, so the mode is checked when the post runs: markers arriving
     * after a switch to cluster mode are dropped. Event geometries are drawn only while the
     * activity is alive, and their failures are printed and ignored.
     */
    private fun addEventMarker(
        markerOption: MarkerOptions,
        tiles: EventMarkerOptionModel
    ) {
        if (!binding.secondaryFab.isSelected) {
            val marker = googleMap?.addMarker(markerOption)
            marker?.tag = tiles.event
            viewModel.markers.add(marker)
            if (baseActivity?.isAlive() == true) {
                try {
                    MapOverlayKt.drawEventGeometries(this, tiles.event)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Copies the list first, so the background thread works on a snapshot. It also clears the
     * loading and refresh flags before drawing.
     */
    private fun renderEventMarkers(listTemp: ArrayList<out EventMarkerOptionModel?>, bounds: LatLngBounds?, showClusterMark: Boolean) {
        println("===[MAP] handleListEventMarkerOptions")
        val markerOptionList = ArrayList(listTemp)
        try {
            viewModel.loadingState.set(false)
            viewModel.refreshLiveData.value = false

            if (showClusterMark) {
                // Plain markers are taken off the map but stay in viewModel.markers.
                viewModel.markers.forEach {
                    it?.remove()
                }

                // An event counts as visible when its first marker option lies inside the bounds.
                // A null entry or an empty option list throws, and the outer try then drops the
                // rest of this render.
                markerOptionList.forEach { model ->
                    if (bounds != null && bounds.contains(
                            model!!.listMarkerOption[0].position
                        )
                    ) {
                        visibleEventMarkers.add(
                            model.event!!
                        )
                    }
                }

                MapClustersKt.processClusterMarkers(this, visibleEventMarkers)
            } else {
                // Markers are added one by one with a short delay so the UI thread stays responsive
                Thread {
                    // Null entries are skipped, and the whole thread ends once the camera starts
                    // moving. The wait uses integer division: the 1st marker waits 0 ms, the 2nd
                    // and 3rd wait 1 ms, and the 100th waits 50 ms.
                    var markerCount = 0
                    markerOptionList.forEach { tiles ->
                        tiles ?: return@forEach

                        tiles.listMarkerOption.forEach { markerOption ->
                            if (viewModel.updating) return@Thread
                            if (bounds?.contains(
                                    markerOption.position
                                ) == true
                            ) {
                                markerCount++
                                Thread.sleep((markerCount / 2).toLong())
                                baseActivity?.runOnUiThread {
                                    addEventMarker(markerOption, tiles)
                                }
                            }
                        }
                    }
                }.start()
            }
            // Zoom and visible bounds are read here on the UI thread, because GoogleMap must be
            // used from the main thread; the hotspot thread only uses these copies.
            val zoom = googleMap?.cameraPosition?.zoom ?: 0f
            val visibleBounds = googleMap?.projection?.visibleRegion?.latLngBounds
            Thread {
                // Hotspots inside the visible region are added with waits of 1, 2, 3 ms and so on.
                // The view model's list is copied first, and the thread ends when the camera
                // moves.
                if (zoom >= viewModel.minZoom) {
                    var hotspotCount = 0
                    ArrayList(viewModel.hotspotMarkers)
                        .forEach { markerOptions ->
                            if (viewModel.updating) return@Thread
                            val center = markerOptions.first.center
                            if (center != null) {
                                if (
                                    visibleBounds?.contains(center) == true
                                ) {
                                    hotspotCount++
                                    Thread.sleep(hotspotCount.toLong())
                                    baseActivity?.runOnUiThread {
                                        addHotspotMarker(markerOptions)
                                    }
                                }
                            }
                        }
                }
            }.start()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns false, so the item click is not marked as consumed.
     */
    private fun shouldRenderMarker(item: ClusterMarker?): Boolean {
        return false
    }

    /**
     * Returns false, so the cluster click is not marked as consumed.
     */
    private fun isClusterClickable(cluster: Cluster<ClusterMarker>?): Boolean {
        return false
    }

    /**
     * A null or empty cluster shows a no-event message. Otherwise it collects the items' events:
     * more than one distinct event opens the list screen with the distinct events, and a single
     * one opens details for the first event. For example, three items for the same event open that
     * event's details.
     */
    private fun handleClusterClick(cluster: Cluster<ClusterMarker>?) {
        if (cluster != null && cluster.size > 0) {
            val markerList1: ArrayList<Event> = ArrayList()
            cluster.items?.forEach {
                it.event?.let { it1 -> markerList1.add(it1) }
            }
            if (baseActivity?.isAlive() == true && markerList1.isNotEmpty()) {
                if (viewModel.distinctEvents(markerList1).size > 1) {
                    startActivity(ClusterEventListActivity.newIntent(baseActivity as Context, viewModel.distinctEvents(markerList1)))
                } else {
                    showEventDetails(markerList1[0])
                }
            }
        } else {
            viewModel.navigator.showMessage(LocalizedStrings.getString(
                context,
                R.string.no_event_at_location
            ))
        }
    }

    /**
     * Markers whose tag is not an Event do nothing.
     */
    private fun handleMarkerClick(marker: Marker) {
        val event = marker.tag as? Event
        event?.let { showEventDetails(it) }
    }

    /**
     * A null event shows a generic error toast instead of navigating.
     */
    private fun showEventDetails(event: Event?) {
        println("===[MAP] initializeDetailsPage")
        event?.let {
            viewModel.navigator.openEventDetails(it)
        } ?: Toast.makeText(
            context,
            ResourceHelper.getString(requireContext(), R.string.something_went_wrong),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Returning true consumes the click, so the map's own move to the user is skipped and
     * getDeviceLocation handles it instead.
     */
    override fun onMyLocationButtonClick(): Boolean {
        println("===[MAP] onMyLocationButtonClick")
        getDeviceLocation()
        return true
    }

    /**
     * Passes the tapped location to the view model.
     */
    override fun onMyLocationClick(it: Location) {
        println("===[MAP] onMyLocationClick")
        viewModel.updateUserLocation(it)
    }

    /**
     * Returning true consumes the click, so the map does not apply its default camera move and
     * only the info window opens.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        println("===[MAP] onMarkerClick")
        marker.showInfoWindow()
        return true
    }

    /**
     * Nothing is requested while locationBlocked is set or the activity is not alive. The listener
     * is tied to the activity, so it is dropped when the activity stops. If the task fails, the
     * helper's last known location is used instead. A missing permission raises SecurityException,
     * which is logged.
     */
    private fun getDeviceLocation() {
        println("===[MAP] getDeviceLocation")
        try {
            // Get the best and most recent location of the device, which may be null in rare
            // cases when a location is not available.
            if (!locationBlocked) {
                val task = locationClient?.lastLocation
                if (baseActivity?.isAlive() != true) {
                    return
                }
                task?.addOnCompleteListener(baseActivity!!) { completedTask ->
                    if (completedTask.isSuccessful) {
                        MapLocationKt.updateAlternativeLocation(this, completedTask.result)
                    } else {
                        MapLocationKt.updateAlternativeLocation(this,
                            LocationHelper(A2MApplication.getInstance().applicationContext!!).lastKnownLocation
                        )
                    }
                }
            }
        } catch (e: SecurityException) {
            Log.e("Exception: %s", e.message ?: "")
        }
    }

    /**
     * The map must be stored first, because every following step reads googleMap.
     * setupInfoWindowClicks comes after setupCluster, because initMap has just selected cluster
     * mode, which needs the manager. The camera-move listener raises the updating flag that stops
     * the marker threads.
     */
    override fun onMapReady(map: GoogleMap) {
        println("===[MAP] onMapReady")
        googleMap = map
        UiUtils.applyMapStyle(baseActivity, map)
        googleMap?.setMinZoomPreference(2f)
        initMap()
        setupCluster()
        setupInfoWindowClicks()
        initNearMePriviNia(false)
        registerNearMeWatchZonesBus()
        googleMap?.setOnCameraIdleListener(this)
        googleMap?.setOnCameraMoveListener {
            viewModel.updating = true
        }
        setupMapSettings()
        initBottomSheet()
        MapSwitchesKt.syncLayerSwitches(this)
        MapSwitchesKt.setupSwitchListeners(this)
    }

    /**
     * Below minZoom all overlay circles are removed. Then the new bounds are loaded, the map's
     * marker click listener is set back to this fragment, and the cluster manager re-clusters for
     * the new camera.
     */
    override fun onCameraIdle() {
        println("===[MAP] onCameraIdle")
        viewModel.updating = false
        if ((googleMap?.cameraPosition?.zoom ?: 0f) < viewModel.minZoom) {
            viewModel.overlays.forEach {
                it.remove()
            }
            viewModel.overlays.clear()
        }
        handleBoundsChanged(googleMap?.projection?.visibleRegion?.latLngBounds)
        googleMap?.setOnMarkerClickListener(this)
        clusterManager?.onCameraIdle()
    }

    /**
     * A null model, or a missing lat or lng, falls back to 0.0 for that coordinate. The camera
     * jumps to zoom 14 and a fresh pin replaces the previous one.
     */
    private val _onAddressSelected: (AddressTextSearchModel?) -> Unit = { model ->
        println("===[MAP] onItemSelected")
        viewModel.clearSelectedAddress()
        selectedMarker?.remove()
        val markerIcon = MapShapeFactory.Companion.bitmapDescriptorFromDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.updated_marker),
            0.9f
        )
        val selectedLocation =
            LatLng(
                model?.geometry?.location?.lat?.toDouble() ?: 0.0,
                model?.geometry?.location?.lng?.toDouble() ?: 0.0
            )
        googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                selectedLocation,
                14f
            )
        )
        selectedMarker = googleMap?.addMarker(
            MarkerOptions().position(selectedLocation)
                .icon(markerIcon)
        )
    }

    @SuppressLint("MissingPermission")
    fun updateLocationUI() {
        println("===[MAP] updateLocationUI")
        googleMap ?: return
        if ((activity as BaseActivity<*, *>).hasLocationPermission()) {
            googleMap?.setMyLocationEnabled(true)
            googleMap?.setOnMyLocationButtonClickListener(this)
            googleMap?.setOnMyLocationClickListener(this)
            googleMap?.uiSettings?.isMyLocationButtonEnabled = true

            // Get the button view
            val locationButton = ((mapFragment?.view?.findViewById<View>("1".toInt())?.parent as View).findViewById<View>("2".toInt()))

            // Hide the built-in button and trigger it from our own button instead
            if (locationButton != null) {
                locationButton.visibility = View.GONE
                // The fragment's own tertiary button clicks the hidden button.
                binding.tertiaryFab.setOnClickListener {
                    locationButton.callOnClick()
                }
            }

            if (lastLatLng == null) {
                getDeviceLocation()
            }
        }
    }

    override fun pauseUpdates() {
        Log.d("LifeCycle", "onBackground")
    }

    /**
     * Only the return to the foreground triggers the view model's refresh runnable.
     */
    override fun resumeUpdates() {
        Log.d("LifeCycle", "onForeground")
        viewModel.refreshRunnable.run()
    }

    /**
     * Delegates to the selection lambda.
     */
    override fun onAddressSelected(value: AddressTextSearchModel) {
        _onAddressSelected(value)
    }

    override fun onTextCleared() {
        // Nothing
    }

    /**
     * Gives the view model the context and registers the process observer that onDestroyView later
     * removes.
     */
    override fun setupView() {
        super.setupView()
        println("===[MAP] setupView")
        viewModel.mContext = requireContext()
        viewModel.checkNotificationPermission(requireContext())
        processObserver = MainActivityLifecycle(this).also {
            ProcessLifecycleOwner.get().lifecycle.addObserver(it)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = context as Activity
    }

    override fun onDetach() {
        super.onDetach()
        hostActivity = null
    }

    /**
     * Removes the process observer and clears subscriptions before the view goes away. disposables
     * is lateinit, so this relies on onViewCreated having run.
     */
    override fun onDestroyView() {
        processObserver?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        processObserver = null
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Re-checks permission on every resume, so a permission granted while paused turns on the
     * location layer.
     */
    override fun onResume() {
        println("===[MAP] onResume")
        super.onResume()
        updateLocationUI()
    }

    /**
     * Saves lastLatLng as JSON under initPointKey; nothing is written when it is null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        println("===[MAP] onSaveInstanceState")
        lastLatLng?.let {
            outState.putString(
                initPointKey,
                Gson().toJson(it)
            )
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * When the view model is an AccountViewModel, its location is taken once and then set to null
     * so it is not applied again. An existing map child fragment is reused after recreation;
     * otherwise a new one is added with commitNow, which adds it at once. disposables is created
     * before registerEventBus uses it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        println("===[MAP] onViewCreated")
        val accountViewModel = viewModel as? AccountViewModel
        if (accountViewModel != null) {
            lastLatLng = accountViewModel.location
            accountViewModel.location = null
        }
        mapFragment = childFragmentManager.findFragmentById(
            R.id.map
        ) as SupportMapFragment? ?: SupportMapFragment.newInstance().also {   // the map goes into its frame
            childFragmentManager.beginTransaction().replace(R.id.map, it).commitNow()
        }
        mapFragment?.getMapAsync(this)
        if (baseActivity?.isAlive() == true) locationClient = LocationServices.getFusedLocationProviderClient(
            baseActivity as Context
        )
        binding.locationField.setAutoCompleteTextListener(this)
        disposables = CompositeDisposable()
        registerEventBus()
        locationEnabled = false
        viewModel.setOnHideKeyboard {
            UiUtils.hideKeyboard(binding.root.context, binding.root)
        }
    }

    /**
     * Restores the saved point before calling super. Malformed JSON leaves lastLatLng null.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        println("===[MAP] onViewStateRestored")
        savedInstanceState?.getString(initPointKey)?.let {
            lastLatLng = try {
                Gson().fromJson(
                    it, LatLng::class.java
                )
            } catch (ex: Exception) {
                null
            }
        }
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * Each ResetMapEvent recentres the camera; the subscription lives in disposables until
     * onDestroyView.
     */
    private fun registerEventBus() {
        println("===[MAP] registerRxBus")
        disposables.add(
            EventBus.listen(ResetMapEvent::class.java) { event ->
                moveCameraToPosition(event.latLng)
            }
        )
    }

    /**
     * A null location is ignored. Otherwise the point is recorded, so it is saved with the
     * instance state, and the camera jumps to zoom 15.
     */
    private fun moveCameraToPosition(location: LatLng?) {
        println("===[MAP] moveCameraToSpecificPosition")
        if (location == null) return
        lastLatLng = location
        googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                location,
                15f
            )
        )
    }

    /**
     * Floors the camera zoom, caps it at 10 and lowers values from 2 to 10 by one; 0 and 1 stay as
     * they are. difXY is 2^(2·eventZoom). For example, zoom 7.6 gives 6 and 4096, zoom 13.2 gives
     * 10 and 1048576, and zoom 1.5 gives 1 and 4.
     */
    fun handleBoundsChanged(bounds: LatLngBounds?) {
        println("===[MAP] handleBoundsChanged")
        var eventZoom = floor(googleMap?.cameraPosition?.zoom ?: 0f).toInt()
        if (eventZoom > 1) {
            if (eventZoom > 10) {
                eventZoom = 10
            } else {
                eventZoom--
            }
        }
        loadTilesInBounds(bounds, 2.0.pow(eventZoom * 2).toLong(), eventZoom)
    }

    companion object {
        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance(): MapFragment {
            println("===[MAP] newInstance")
            return MapFragment()
        }
    }

}

// Map-type views of the bottom sheet under the binding's field names (slots 1-6 of layout_map_bottomsheet).
private val SettingsBinding2.ivMapTypeDefault get() = iconSixth
/**
 * The map-type handlers use only these six names, so a change to the bottom-sheet binding fields
 * only needs edits here.
 */
private val SettingsBinding2.tvMapTypeDefault get() = titleNameEleven
private val SettingsBinding2.ivMapTypeSatellite get() = iconEighth
private val SettingsBinding2.tvMapTypeSatellite get() = titleNameThirteen
private val SettingsBinding2.ivMapTypeHybrid get() = iconSeventh
private val SettingsBinding2.tvMapTypeHybrid get() = titleNameTwelve
