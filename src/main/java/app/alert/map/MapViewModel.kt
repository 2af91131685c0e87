/*
 * Turns event, report and hotspot data fetched per map tile into marker and circle options for a
 * Google Map, and keeps the map/list view state and the user's layer settings. loadTiles builds
 * the request from the stored filters and settings, and each response is handed to a worker
 * thread. processEventMapResponse then styles events from the cached categories and appends new
 * items to shared lists that grow across calls. Those lists are guarded by the same instance lock
 * as resetAll. A main-thread Handler re-runs refreshEvents every few minutes, and connectivity
 * events from the EventBus toggle the offline progress indicator and trigger refreshes.
 */
package app.alert.map

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.util.SparseArray
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.analytics.Analytics
import app.context.AppContextProvider
import app.callback.Callback
import app.comment.EventListAdapter
import app.event.ConnectivityEvent
import app.event.EventBus
import app.event.RefreshEventsEvent
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import app.base.BaseViewModel
import app.util.DialogHelper
import app.util.MarkerFactory
import app.util.ResourceHelper2
import app.util.UiUtils
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.maps.android.SphericalUtil
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.Area
import com.elnefen.alert2me.data.model.AreaType
import com.elnefen.alert2me.data.model.Category
import com.elnefen.alert2me.data.model.Event
import com.elnefen.alert2me.data.model.EventCategory
import com.elnefen.alert2me.data.model.EventGroup
import com.elnefen.alert2me.data.model.EventMarkerOptionModel
import com.elnefen.alert2me.data.model.Geometry
import com.elnefen.alert2me.data.model.ProximityZone
import com.elnefen.alert2me.data.remote.response.EventMapListResponse
import com.elnefen.alert2me.data.remote.response.HotspotModel
import com.elnefen.alert2me.data.remote.response.MapLayer
import com.elnefen.alert2me.data.remote.response.SettingsResponse
import com.elnefen.alert2me.data.remote.response.UserSettingRequestModel
import com.elnefen.alert2me.data.remote.service.AccountServices
import com.elnefen.alert2me.data.remote.service.EventServices
import com.elnefen.alert2me.data.remote.service.ResourceTrackingServices
import com.elnefen.alert2me.ui.widget.EventIcon
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.provider.ServiceFactory
import java.util.HashMap
import java.util.Locale

class MapViewModel(mDataManager: DataManager, pref: PreferenceStorage) :
    BaseViewModel() {

    /**
     * Must be assigned before any tile response is processed, because both the icon bitmaps and
     * the hotspot colours are resolved through it.
     */
    lateinit var mContext: Context
    val dataManager: DataManager = mDataManager
    val preferences: PreferenceStorage = pref
    private val eventListAdapter = EventListAdapter()
    val loadingState = ObservableBoolean(true)
    val refreshLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Both callbacks are invoked with Unit: mapCallback from fireMapCallback, and listCallback
     * each time showListView switches to the list.
     */
    var mapCallback: Callback<Any>? = null
    var listCallback: Callback<Any>? = null
    val loadingLive: ObservableBoolean = ObservableBoolean(false)
    var updating: Boolean = false

    /*
     * Map & list settings
     */
    val pendingRunnable: Runnable? = null
    /**
     * Visibility values are View constants bound to the layout; showMapView and showListView
     * always set mapVisibility and listVisibility to opposite values.
     */
    val mapVisibility = ObservableField(View.GONE)
    val listVisibility = ObservableField(View.VISIBLE)
    val progressVisibility = ObservableField(View.GONE)
    /**
     * Holds the smallest non-zero hotspot minZoom seen by computeMinZoom, and stays 0 until one is
     * found.
     */
    var minZoom = 0
        private set

    /**
     * Sends the whole settings object to the account service. On success saveSettings stores the
     * server's copy in preferences; when model is null, no request observable is built.
     */
    private fun updateUserSettings(model: UserSettingRequestModel?) {
        val service = getAccountServices()
        performRequest(
            model?.let { service?.updateSettingsCurrentUser(it) }, true,
            { saveSettings(it) },
            { onUpdateError(it) },
            hideLoader = false
        )
    }

    /**
     * Only a response flagged success replaces the stored settings, so a failed update leaves the
     * local copy as the caller mutated it.
     */
    private fun saveSettings(response: SettingsResponse) {
        if (response.success) {
            preferences.userSettings = response.data
        }
    }

    private fun onUpdateError(entity: ErrorEntity) {

    }

    // region Refresh
    private var skipFirstConnectivity: Boolean = true
    /**
     * Posted with a delay by scheduleRefresh. Because refreshEvents calls restartRefresh first,
     * each run schedules the next one and keeps a periodic loop going.
     */
    val refreshRunnable = Runnable { refreshEvents() }
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val pendingEvents = ArrayList<Event>()

    /**
     * Re-arms the timer before anything else so the loop continues even if a later step fails. It
     * then signals observers and recomputes minZoom before broadcasting RefreshEventsEvent.
     */
    private fun refreshEvents() {
        restartRefresh()
        refreshLiveData.postValue(true)
        preferences.shouldClearBitmapCache = false
        computeMinZoom()
        EventBus.post(RefreshEventsEvent())
    }

    /**
     * For each enabled group, only the first display filter and its overlay named "hotspots" are
     * checked. The field is never reset here, so a value from an earlier call is kept and can only
     * shrink.
     */
    private fun computeMinZoom() {
        val groups = preferences.listEventFilter ?: return

        for (group in groups) {

            if (!group.isFilterOn) continue

            val displayFilter = group.displayFilter
                ?.firstOrNull()
                ?: continue

            val overlay = displayFilter.overlays
                ?.find { it.name == "hotspots" }
                ?: continue

            // A minZoom of 0 means no limit and is ignored, so it never overwrites a real value.
            if (overlay.minZoom == 0) continue

            // The first non-zero value seeds the minimum. Example: overlays with 12, 0 and 10
            // leave minZoom at 12 after the first and 10 after the third.
            if (minZoom == 0) {
                minZoom = overlay.minZoom
            }

            if (overlay.minZoom < minZoom) {
                minZoom = overlay.minZoom
            }
        }
    }

    /**
     * Online hides the offline indicator and, for a logged-in user, requests a refresh; offline
     * shows the indicator.
     */
    private fun onConnectivityEvent(event: ConnectivityEvent) {
        if (event.isConnected) { // online
            progressVisibility.set(View.GONE)
            if (!preferences.isLoggedIn) return
            // The first online event after construction is only consumed while logged in, so a
            // logged-out start leaves the flag set for a later event.
            if (skipFirstConnectivity) {
                // skip the first connectivity event
                skipFirstConnectivity = false
                return
            }

            EventBus.post(RefreshEventsEvent())
        } else { // offline
            progressVisibility.set(View.VISIBLE)
        }
    }

    private fun scheduleRefresh() {
        // The timer setting is in minutes and defaults to 5 when settings are missing. Example: 5
        // becomes 5 * 60 * 1000 = 300000 ms.
        val minute: Long = (preferences.userSettings?.refreshEventTimer ?: 5).toLong()
        handler.postDelayed(refreshRunnable, minute * 60 * 1000)
    }

    fun clearCache() {
        Analytics.clearCache(AppContextProvider.getContext()?.applicationContext)
    }
    // endregion

    // region Category
    private var categories: ArrayList<Category> = arrayListOf()

    /**
     * Returns null when no cached category matches, and processEventMapResponse then drops the
     * event. A match copies the display fields of every status whose code equals the event's
     * statusCode, so the last matching status wins.
     */
    private fun applyCategoryStyle(event: Event): Event? {
        // Categories are compared case-insensitively with the default locale. Two null category
        // names also compare equal.
        val category = categories.find {
            event.category?.lowercase(Locale.getDefault()) == it.category?.lowercase(Locale.getDefault())
        } ?: return null

        var i = 0
        val size = category.statuses?.size ?: 0
        while (i < size) {
            val status = category.statuses?.get(i)
            if (event.statusCode == status?.code) {
                event.primaryColor = status?.iconColor
                event.secondaryColor = status?.textHeaderColor
                event.textColor = status?.textColor
                event.name = status?.name
                event.iconLine = status?.iconLine
                event.iconInner = status?.iconInner
            }

            i++
        }
        // The same Event instance is returned after being changed in place.
        return event
    }

    private fun onEventMapSuccess(
        onSuccess: Callback<Any>,
        response: EventMapListResponse
    ) {
        // A new thread per response keeps bitmap creation off the caller's thread. Concurrent
        // responses are serialised by the @Synchronized lock on processEventMapResponse.
        Thread {
            processEventMapResponse(response, onSuccess)
        }.start()
    }

    /**
     * Do processing in worker thread
     *
     * @param response EventMapListResponse
     */
    @Synchronized
    private fun processEventMapResponse(
        response: EventMapListResponse,
        onSuccess: Callback<Any>
    ) {
        // Reports are handled only when their geometry is a point. A report is skipped if a
        // REPORT-category event with the same id is already in events, so repeated tiles don't
        // stack markers.
        if (!response?.reports.isNullOrEmpty()) {
            response?.reports?.forEach { r ->
                if (r?.geometry?.type == Geometry.POINT_TYPE) {
                    if (r?.area != null || r?.geometry != null) {
                        val counterEvent = r?.convertToEvent()

                        try {
                            // avoid dups
                            events.find {
                                return@find counterEvent != null && it.id == counterEvent.id
                                        && it.category == EventCategory.REPORT.value
                            } ?: run {
                                counterEvent?.let {
                                    events.add(it)
                                }
                                // Point coordinates are read in [longitude, latitude] order.
                                // Example: [35.2, 31.8] gives LatLng(31.8, 35.2).
                                val lng = (r?.geometry?.coordinates as ArrayList<Double>)[0]
                                val lat = (r?.geometry?.coordinates as ArrayList<Double>)[1]
                                val marker = MarkerOptions()
                                    .position(LatLng(lat, lng))
                                    .title(counterEvent?.type)
                                    .zIndex(-1f)
                                // The icon stays null when bitmap creation returns nothing, and
                                // the marker then gets a null icon descriptor.
                                var icon: Bitmap? = null
                                EventIcon(
                                    mContext,
                                    counterEvent,
                                    true,
                                    0xffffffff.toInt()
                                )
                                    .createBitmap(preferences.shouldClearBitmapCache)?.also {
                                        icon = it
                                    }
                                marker.icon(icon?.let { BitmapDescriptorFactory.fromBitmap(it) })
                                counterEvent?.let {
                                    // Each report gets its own model holding exactly one marker
                                    // option.
                                    markerOptions.add(
                                        EventMarkerOptionModel(it, ArrayList<MarkerOptions>()).apply {
                                            this.listMarkerOption.add(marker)
                                        })
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }
        }

        // Events are deduplicated by id alone against everything already collected, including
        // earlier responses.
        if (!response?.eventList.isNullOrEmpty()) {
            response?.eventList?.forEach { t ->
                val event = t.convertToEventModel()
                // Invalid event
                if (event.id == 0L) {
                    // An id of 0 marks an event that could not be converted, and it is skipped
                    // entirely.
                    return@forEach
                }
                try {
                    // avoid dups
                    events.find { it.id == event.id } ?: run {
                        // A styled event is recorded in events before its area is checked. An
                        // event without areas is therefore kept but gets no marker option, and
                        // later copies of it are ignored as duplicates.
                        applyCategoryStyle(event)?.let {
                            events.add(it)
                            val eventMarkerOptionModel = EventMarkerOptionModel(it, arrayListOf())
                            // A single area is used as is. With several areas, the first of MARKER
                            // type is preferred, falling back to the first one. Example: [polygon,
                            // marker] picks the marker.
                            val area: Area? = when {
                                !event.area.isNullOrEmpty()
                                        && event.area?.size == 1 -> {
                                    event.area?.firstOrNull()
                                }
                                !event.area.isNullOrEmpty() -> {
                                    event.area?.find {
                                        it.areaType.equals(AreaType.MARKER.value)
                                    }
                                        ?: event.area?.firstOrNull()
                                }
                                else -> null
                            }
                            area?.let {
                                val marker = MarkerFactory.createMarker(event, it)
                                var icon: Bitmap? = null
                                EventIcon(
                                    mContext,
                                    event,
                                    true,
                                    0xffffffff.toInt()
                                )
                                    .createBitmap(preferences.shouldClearBitmapCache)?.also {
                                        icon = it
                                    }
                                marker.icon(icon?.let { BitmapDescriptorFactory.fromBitmap(it) })
                                eventMarkerOptionModel.listMarkerOption.add(marker)
                                // The model is only added to markerOptions when it actually holds
                                // a marker.
                                markerOptions.add(eventMarkerOptionModel)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Hotspots are checked against a snapshot of those held before this response. Entries
        // added during the loop don't go into the snapshot, so repeated ids within one response
        // are each added.
        if (!response?.hotspots.isNullOrEmpty()) {
            val list = ArrayList<HotspotModel>(hotspots)

            response?.hotspots?.forEach { t ->
                list.find { it.id == t.id } ?: run {
                    // setHour must run before the colour lookup below, because it fills t.hour.
                    t.setHour()
                    hotspots.add(t)
                    // Fill colour buckets use closed ranges tested in order, so a boundary value
                    // takes the lower bucket (1.0 gives hour1 and 4.0 gives hour4), and anything
                    // above 48 or below 0 gives hour24Plus. Missing coordinates default to 0.0,
                    // and the circle's zIndex of -3 sits below the report markers at -1.
                    hotspotMarkers.add(
                        Pair(
                            CircleOptions()
                                .center(
                                    LatLng(
                                        t.geom?.coordinates?.get(1)?.toDouble() ?: 0.0,
                                        t.geom?.coordinates?.firstOrNull()?.toDouble() ?: 0.0
                                    )
                                )
                                .zIndex(-3F)
                                .fillColor(
                                    ContextCompat.getColor(
                                        mContext, when (t.hour) {
                                            in 0.0..0.5 -> R.color.hour0
                                            in 0.5..1.0 -> R.color.hour1
                                            in 1.0..1.5 -> R.color.hour1_5
                                            in 1.5..2.0 -> R.color.hour2
                                            in 2.0..4.0 -> R.color.hour4
                                            in 4.0..6.0 -> R.color.hour6
                                            in 6.0..8.0 -> R.color.hour8
                                            in 8.0..12.0 -> R.color.hour12
                                            in 12.0..24.0 -> R.color.hour24
                                            in 24.0..48.0 -> R.color.hour48
                                            else -> R.color.hour24Plus
                                        }
                                    )
                                )
                                .strokeWidth(0F)
                                .radius(t.radius.toDouble()), t
                        )
                    )
                }
            }
        }

        // The callback receives a copy of the whole accumulated list, not just this response's
        // additions, so later changes don't affect it.
        onSuccess.accept(ArrayList(markerOptions))
    }

    /**
     * Stops the loading indicator and posts false, so refresh observers can tell a failure from a
     * successful refresh.
     */
    private fun onEventsError(entity: ErrorEntity) {
        Log.d(tag, "Can't get events!")
        loadingState.set(false)
        refreshLiveData.postValue(false)
    }
    // endregion

    private var layerFilter = ArrayList<EventGroup>()
    val hasEventLayer = ObservableField<Boolean>()

    // region Services
    /**
     * Lazy init service.
     */
    private val eventServices: Lazy<EventServices?> = lazy {
        // Built once on first access through ServiceFactory and may be null; callers pass the
        // possibly null call on to performRequest.
        ServiceFactory.makeService(EventServices::class.java)
    }

    private fun getEventServices(): EventServices? {
        return eventServices.value
    }


    private val accountServices: Lazy<AccountServices?> = lazy {
        ServiceFactory.makeService(AccountServices::class.java)
    }

    private fun getAccountServices(): AccountServices? {
        return accountServices.value
    }


    private val resourceTrackingServices: Lazy<ResourceTrackingServices?> = lazy {
        ServiceFactory.makeService(ResourceTrackingServices::class.java)
    }
    // endregion

    private fun openAppSettings(context: Context) {
        // Opens this app's system details screen, built from a "package" URI of the context's
        // package name.
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", context.packageName, null)
        }

        context.startActivity(intent)
    }

    fun fireMapCallback() {
        mapCallback?.accept(Unit)
    }

    private var onHideKeyboard: (() -> Unit)? = null

    /**
     * Stores a single listener; a later call replaces the earlier one.
     */
    fun setOnHideKeyboard(callback: () -> Unit) {
        onHideKeyboard = callback
    }

    /**
     * Called when a searched address is picked: closes the keyboard left open by the search field.
     */
    fun clearSelectedAddress() {
        onHideKeyboard?.invoke()
    }

    /**
     * markerOptions, events, hotspots and hotspotMarkers grow across tile loads and are only
     * emptied by resetAll.
     */
    val markerOptions = ArrayList<EventMarkerOptionModel>()
    private val events = ArrayList<Event>()
    /**
     * Live map objects; resetAll removes each one from the map before clearing the list.
     */
    var markers = ArrayList<Marker?>()
    var overlays = ArrayList<Circle>()
    val hotspotMarkers = ArrayList<Pair<CircleOptions, HotspotModel>>()
    private val hotspots = ArrayList<HotspotModel>()

    private fun loadCategories() {
        // blockingFirst blocks the calling thread, the constructor's thread during init, until the
        // repository emits once.
        dataManager.categories.blockingFirst().forEach {
            categories.add(it)
        }
        // Stored categories from preferences are used only when the repository returned none.
        if (categories.isEmpty()) {
            val listCategory = preferences.listCategory
            if (!listCategory.isNullOrEmpty()) {
                categories = listCategory
            }
        }
    }

    fun updateEventLayerFlag() {
        val event = preferences.userSettings?.layers?.find { layer ->
            layer.equals(MapLayer.EVENT.value)
        }

        // True only when the settings' layers hold a non-empty entry equal to the event layer
        // value.
        if (event?.isNotEmpty() == true) {
            hasEventLayer.set(true)
        } else {
            hasEventLayer.set(false)
        }
    }

    // region Map & List
    fun showMapView() {
        mapVisibility.set(View.VISIBLE)
        listVisibility.set(View.GONE)
    }

    /**
     * The list callback fires after the visibility switch, so a listener sees the list already
     * visible.
     */
    fun showListView() {
        mapVisibility.set(View.GONE)
        listVisibility.set(View.VISIBLE)
        listCallback?.accept(Unit)
    }

    /**
     * Edits the stored settings object in place and then sends it to the server. Checking never
     * adds a duplicate layer, and unchecking a layer that is absent changes nothing.
     */
    fun setLayerEnabled(checked: Boolean, layer: String) {
        val userSettings = preferences.userSettings

        if (checked) {
            // A missing layers list is created only when settings exist; without settings the edit
            // does nothing and a null model is sent.
            if (userSettings?.layers == null) {
                userSettings?.let {
                    it.layers = arrayListOf<String>()
                }
            }
            if (userSettings?.layers?.contains(layer) == false) {
                userSettings?.layers?.add(layer)
            }
        } else {
            userSettings?.layers?.remove(layer)
        }
        updateUserSettings(userSettings)
    }

    // region Map tiles
    // Maintains all keys in tile store
    val tileCache = SparseArray<String>()
    private val tileKeys = HashMap<String, String>()

    /**
     * Zoom 1 is never requested. Layer filters are gathered from the first display filter of each
     * enabled group, and both layer lists are sent as JSON arrays, for example ["a","b"].
     */
    fun loadTiles(tileCoordinate: String, zoom: Int, onSuccess: Callback<Any>) {
        // Don't load tile when zoom = 1
        if (zoom == 1) return

        val layerFilters = ArrayList<String>()
        val groups = preferences.listEventFilter
        groups?.filter { it.isFilterOn }?.forEach { group ->

            group.displayFilter?.let {
                val filter = it.firstOrNull()
                filter?.layers?.forEach { layer ->
                    layerFilters.add(layer)
                }
            }
        }

        // Set before the request so the indicator shows until onEventsError or the response
        // handling runs.
        loadingState.set(true)

        val services = getEventServices()
        performRequest(
            services?.getEventInTiles(
                tileCoordinate,
                zoom,
                Gson().toJson(preferences.userSettings?.layers
                    ?: arrayListOf<String>()),// let's just pass settings layers
                Gson().toJson(layerFilters)
            ), true,
            { onEventMapSuccess(onSuccess, it) },
            { onEventsError(it) },
            false,
            false
        )
    }
    // endregion

    fun copyEvents(listEvents: ArrayList<Event>): ArrayList<Event> {
        // Builds fresh Event objects field by field. Fields not listed keep the defaults of
        // Event().
        val events = arrayListOf<Event>()
        listEvents.forEach {
            val e = Event()
            e.id = it.id
            e.createdAt = it.createdAt
            e.updatedAt = it.updatedAt
            e.category = it.category
            e.name = it.name
            e.status = it.status
            e.statusCode = it.statusCode
            e.severity = it.severity
            e.icon = it.icon
            e.group = it.group
            e.profileName = it.profileName
            e.profileLink = it.profileLink
            e.textColor = it.textColor
            e.primaryColor = it.primaryColor
            e.secondaryColor = it.secondaryColor
            e.iconLine = it.iconLine
            e.iconInner = it.iconInner
            e.area = it.area
            e.distanceTo = it.distanceTo
            e.eventTypeCode = it.eventTypeCode
            e.temporal = it.temporal
            e.alwaysOn = it.alwaysOn
            e.geometry = it.geometry
            e.user = it.user
            e.channel = it.channel
            e.type = it.type
            events.add(e)
        }

        return events
    }

    fun mergeTileParams(
        apiTile: String,
        validateTile: String,
        zoom: Int
    ): String {
        // The cache keeps, per zoom level, one concatenated string of tile keys already requested,
        // and a key found in it returns apiTile unchanged. Example: empty cache with apiTile ""
        // and validateTile "A" stores "A" and returns "A". A next call with "A" and "B" stores
        // "AB" and returns "A,B".
        tileCache.get(zoom)?.let { t ->
            if (t.contains(validateTile)) {
                return apiTile
            }
        }

        // First time call
        tileCache.put(zoom, tileCache.get(zoom, "") + validateTile)
        return if (apiTile.isNotEmpty()) {
            "$apiTile,$validateTile"
        } else {
            validateTile
        }
    }

    /**
     * Shares the instance lock with processEventMapResponse, so a reset can't interleave with a
     * worker adding markers. Clearing tileCache makes mergeTileParams treat every tile as new
     * again.
     */
    @Synchronized
    fun resetAll() {
        tileKeys.clear()
        tileCache.clear()
        events.clear()
        markerOptions.clear()
        markers.forEach {
            it?.remove()
        }
        markers.clear()
        overlays.forEach {
            it.remove()
        }
        overlays.clear()
        hotspots.clear()
        hotspotMarkers.clear()
    }

    /**
     * Removing the pending runnable first keeps at most one refresh queued.
     */
    fun restartRefresh() {
        handler.removeCallbacks(refreshRunnable)
        scheduleRefresh()
    }

    /**
     * Cancels the timer so refreshRunnable can't fire after the view model is gone.
     */
    override fun onCleared() {
        handler.removeCallbacks(refreshRunnable)
        super.onCleared()
    }

    fun updateUserLocation(location: Location?) {
        location?.let { newLocation ->
            val lastLocation = dataManager.getLastUserLocation()

            // The location is saved only when latitude or longitude differs. With no stored
            // location, the null comparison differs and the new one is saved.
            if (lastLocation?.getLatitude() != newLocation.getLatitude() ||
                lastLocation?.getLongitude() != newLocation.getLongitude()) {
                dataManager.saveUserLocation(newLocation)
            }
        }
    }
    // endregion

    fun applyIconColors(
        imageView: AppCompatImageView,
        textView: AppCompatTextView,
        @ColorRes color: Int,
        context: Context
    ) {
        imageView.setColorFilter(ContextCompat.getColor(context, color))
        textView.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * Two independent checks run, so when notifications are off app-wide and the default channel
     * is also set to IMPORTANCE_NONE, two dialogs are shown. Both offer the app settings screen on
     * confirm.
     */
    fun checkNotificationPermission(context: Context) {
        // Check if notification permission is denied or not
        val notificationManager = NotificationManagerCompat.from((context))
        val channel: NotificationChannel? = notificationManager.getNotificationChannel(
            context.getString(R.string.default_notification_channel_id)
        )

        if (!notificationManager.areNotificationsEnabled()) {
            DialogHelper.showDialog(
                context,
                ResourceHelper2.getString(context, R.string.warning_title),
                ResourceHelper2.getString(context, R.string.enable_notification),
                ResourceHelper2.getString(context, R.string.ok),
                ResourceHelper2.getString(context, R.string.cancel),
                null,
                { openAppSettings(context) }
            )
        }

        // Notification channel is disabled
        if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
            // A missing default channel skips this check.
            DialogHelper.showDialog(
                context,
                ResourceHelper2.getString(context, R.string.warning_title),
                ResourceHelper2.getString(context, R.string.enable_notification),
                ResourceHelper2.getString(context, R.string.ok),
                ResourceHelper2.getString(context, R.string.cancel),
                null,
                { openAppSettings(context) }
            )
        }
    }

    private val proximityZone: ProximityZone? = preferences.proximityApp

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block must stay
     * below the properties it uses, such as categories and hasEventLayer.
     */
    init {
        if (UiUtils.isOnline()) {
            progressVisibility.set(View.GONE)
        } else {
            progressVisibility.set(View.VISIBLE)
        }
        // The subscription goes into disposables, whose disposal is handled by the base class.
        disposables.add(EventBus.subscribe(ConnectivityEvent::class.java) { onConnectivityEvent(it) })
        loadCategories()
        computeMinZoom()
        updateEventLayerFlag()
    }

    fun expandBounds(bounds: LatLngBounds?): LatLngBounds {
        // Heading from one corner towards the other with a negative distance moves each corner
        // away by a quarter of the diagonal. Example: a 4 km diagonal grows to about 6 km around
        // the same centre.
        return LatLngBounds.builder()
            .include(
                SphericalUtil.computeOffset(
                    bounds?.northeast,
                    (SphericalUtil.computeDistanceBetween(
                        bounds?.northeast,
                        bounds?.southwest
                    ) * -0.5) / 2,
                    SphericalUtil.computeHeading(
                        bounds?.northeast,
                        bounds?.southwest
                    )
                )
            )
            .include(
                SphericalUtil.computeOffset(
                    bounds?.southwest,
                    (SphericalUtil.computeDistanceBetween(
                        bounds?.northeast,
                        bounds?.southwest
                    ) * -0.5) / 2,
                    SphericalUtil.computeHeading(
                        bounds?.southwest,
                        bounds?.northeast
                    )
                )
            )
            .build()
    }

    /**
     * Returns the centre of the polygon's bounding box, not its centroid. The builder needs at
     * least one point, so a null or empty polygon can't produce a result.
     */
    fun computeCenter(polygon: Polygon?): LatLng {
        val b = LatLngBounds.builder()
        polygon?.points?.also { lngs ->
            lngs.forEach { l -> b.include(l) }
        }

        return b.build().center
    }

    /**
     * tileSize is multiplied and then divided back out, so the result is the Web Mercator tile
     * column and row at the zoom level. Example: LatLng(0, 0) at zoom 2 gives 4 tiles per side and
     * [2, 2].
     */
    fun projectToPixels(lng: LatLng?, tileSize: Long, zoom: Int): IntArray {
        val siny = Math.sin((lng?.latitude ?: 0.0) * Math.PI / 180)

        // Truncating to 0.9999 effectively limits latitude to 89.189. This is
        // about a third of a tile past the edge of the world tile.
        val siny2 = Math.min(Math.max(siny, -0.9999), 0.9999)
        // 1 shl zoom is 2 to the power zoom, the number of tiles along each axis.
        val numTiles = 1 shl zoom
        return intArrayOf(
            (tileSize * (0.5 + (lng?.longitude ?: 0.0) / 360) * numTiles / tileSize).toInt(),
            (tileSize * (0.5 - Math.log((1 + siny2) / (1 - siny2)) / (4 * Math.PI))
                    * numTiles / tileSize).toInt()
        )
    }

    /** The events of a cluster, each event once (by id), in their first order. */
    fun distinctEvents(events: ArrayList<Event>): ArrayList<Event> {
        return ArrayList(events.distinctBy { it.id })
    }
}
