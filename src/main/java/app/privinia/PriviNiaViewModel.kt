/*
 * Loads the user's watch zones into a list of row view models, sorted newest first, and keeps a
 * stored proximity zone in step with the server, starting or stopping ProximityLocationService to
 * match. At construction, init reads the proximity zone and its sound from preferences, sets the
 * connectivity banner and listens for saved-zone events that trigger reload. Each load goes
 * through refreshWatchZones and then loadWatchZones, which writes the raw zones back to
 * preferences and sends area values for zones that lack them. If a load fails, one token reset is
 * tried per refresh, tracked by tokenResetAttempted, before the error is shown. mContext must be
 * set before any proximity response arrives, and observeSoundChanges must be called for sound
 * picks to reach the server.
 */
package app.privinia

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.util.Log
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import alert.sound.SoundViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.annotations.SerializedName
import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.EditWatchZones
import com.elnefen.alert2me.data.model.Geometry
import com.elnefen.alert2me.data.model.ProximityZone
import com.elnefen.alert2me.data.remote.response.ProximityResponse
import com.elnefen.alert2me.data.remote.response.base.BaseResponse
import com.elnefen.alert2me.data.remote.service.DeviceServices
import com.elnefen.alert2me.services.ProximityLocationService
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.helpers.RequestHelper
import com.elnefen.core.remote.provider.ServiceFactory
import com.elnefen.core.remote.service.ResetTokenResponse
import com.elnefen.core.remote.service.TokenService
import app.util.UiUtils
import core.PreferenceHelper
import app.event.ConnectivityEvent
import app.event.EventBus
import app.event.MapVisibilityEvent
import app.event.NearMeEvent
import app.event.SoundSelectedEvent as SoundChangeEvent
import app.event.WatchZoneSavedEvent
import app.util.MediaUrls
import helpers.showWatchZone
import app.observable.ObservableText
import app.result.ErrorResult

/**
 * Deletions and sound changes flow from the rows and from sound events back into preferences and
 * the server.
 */
class PriviNiaViewModel(private val mDataManager: DataManager, val pref: PreferenceStorage) : BaseViewModel() {

    /**
     * Assigned by the owner. onProximityResponse and isProximityServiceRunning read it, so they
     * throw UninitializedPropertyAccessException if it is still unset.
     */
    lateinit var mContext: Context
    /**
     * init replaces this with the stored zone's enable flag, or true when no zone is stored.
     */
    val proximityEnabled = ObservableText(true)

    val progress = MutableLiveData<Boolean>()
    /**
     * Rows are cleared and refilled only when a load returns at least one zone. Single rows are
     * removed by onDeleteResponse.
     */
    val priviNiaList = ListItemState()
    val soundName = ObservableText("")
    /**
     * Mirrors soundName after init and after each sound event.
     */
    private val selectedSound = ObservableText("")

    val hasWatchZones = ObservableBoolean(false)
    val zoneCount = ObservableInt(0)

    /**
     * Set from the stored zone's radius in init, so it holds null when no zone is stored.
     */
    private val radius = ObservableText(5)

    /**
     * Raw zones collected by loadWatchZones, which appends one item per emission.
     * refreshWatchZones empties the list before each reload.
     */
    private val watchZonesDataList = ArrayList<EditWatchZones>()

    /**
     * Allows one token reset per refresh. refreshWatchZones clears it, and onTokenReset leaves it
     * set, so a second failure shows the error.
     */
    private var tokenResetAttempted = false
    /**
     * Nothing shows until the connectivity state is known.
     */
    val visibility: ObservableField<Int> = ObservableField(View.GONE)

    /**
     * Read once at construction. Afterwards only onProximityResponse replaces it, with the
     * server's copy.
     */
    var proximityZone: ProximityZone? = pref.getProximityApp()
        private set

    /**
     * Forwards taps on a row to addPriviNia.
     */
    private val priviNiaListener = object : ListItemState.Listener {
        override fun onItemClick(data: EditWatchZones) {
            addPriviNia(data)
        }
    }

    /**
     * Removes the row, then removes the zone with the same id from the stored preference list and
     * writes the list back. If no list is stored, null is written. Posting MapVisibilityEvent lets
     * the map redraw with the zone gone.
     */
    private fun onDeleteResponse(priviNia: PriviNiaViewModel2, response: BaseResponse) {
        errorHandler.showMessage(response.message)
        priviNiaList.items.remove(priviNia)
        hasWatchZones.set(priviNiaList.items.isNullOrEmpty().not())
        val myList = pref.watchZonesDataList
        myList?.removeIf { it.id == priviNia.priviNia.id }
        pref.setWatchZonesDataList(myList)
        val isWatchZonesVisible = pref.userSettings?.showWatchZones ?: false
        EventBus.post(MapVisibilityEvent(isWatchZonesVisible))
    }

    private fun onDeleteError(e: Throwable) {
        handleError(e)
    }

    /**
     * Capitalises only the first character, so "chime" shows as "Chime". SoundViewModel gets the
     * raw name, while the proximity zone gets the capitalised one before updateProximityZone sends
     * it.
     */
    private fun onSoundResponse(event: SoundChangeEvent) {
        soundName.set(event.sound.soundName?.let { it.replaceFirstChar { c -> c.titlecase() } })
        SoundViewModel.currentSound = event.sound.soundName.toString()
        selectedSound.set(soundName.get())
        proximityZone?.sound = soundName.get()?.toString()
        updateProximityZone()
    }

    /**
     * Only zones whose radius and areaKm are both zero get an update, and zones with no ring
     * coordinates are skipped. All updates go in one request, sent only when there is at least
     * one. The response is ignored and no toast is shown.
     */
    private fun updatePriviNiaRadii(watchZones: ArrayList<EditWatchZones>) {
        val updates = ArrayList<PriviNiaUpdate>()
        for (priviNia in watchZones) {
            if (priviNia.radius == 0 && priviNia.areaKm == 0.0) {
                val latLngs = toLatLngs(priviNia.geom)
                if (latLngs.isEmpty()) continue
                val builder = LatLngBounds.builder()
                for (latLng in latLngs) {
                    builder.include(latLng)
                }
                // The two points are the northeast and southwest corners of the bounding box, so
                // distance is the box diagonal. distanceTo returns metres, hence the division by
                // 1000.
                val startPoint = Location(LocationManager.GPS_PROVIDER)
                startPoint.latitude = builder.build().northeast.latitude
                startPoint.longitude = builder.build().northeast.longitude
                val endPoint = Location(LocationManager.GPS_PROVIDER)
                endPoint.latitude = builder.build().southwest.latitude
                endPoint.longitude = builder.build().southwest.longitude
                val distance = startPoint.distanceTo(endPoint) / 1000 // in km
                val update = PriviNiaUpdate()
                update.setId(priviNia.id)
                // Half the distance between the two bounds points becomes the area value; points
                // 10 km apart give areaKm 5.0 and areaMi 5.0 * 0.621371 = 3.106855.
                update.setAreaKm((distance / 2).toDouble())
                update.setAreaMi((distance / 2).toDouble() * 0.621371)
                updates.add(update)
            }
        }
        if (updates.isNotEmpty()) {
            performRequest(deviceServices?.updateMultiPriviNia(pref.currentUser?.id.toString(), MultiPriviNiaRequest().apply {
                setData(updates)
            }), true, { ignoreResponse(it) }, showToast = false)
        }
    }

    private fun ignoreResponse(response: BaseResponse) {}

    /**
     * Gson serialises this as an object with one "data" array of PriviNiaUpdate entries.
     */
    class MultiPriviNiaRequest {
        @SerializedName("data")
        private var data: ArrayList<PriviNiaUpdate>? = null

        fun setData(updates: ArrayList<PriviNiaUpdate>?) {
            data = updates
        }
    }

    /**
     * One entry of the batch request. Any area left unset is sent as 0.0.
     */
    class PriviNiaUpdate {
        @SerializedName("id")
        private var id: Long = 0

        @SerializedName("areaKm")
        private var areaKm: Double? = 0.0

        @SerializedName("areaMi")
        private var areaMi: Double? = 0.0

        fun setAreaKm(areaKm: Double?) {
            this.areaKm = areaKm
        }

        fun setAreaMi(areaMi: Double?) {
            this.areaMi = areaMi
        }

        fun setId(id: Long) {
            this.id = id
        }
    }

    /**
     * Built on first use by updatePriviNiaRadii.
     */
    private val deviceServices by lazy { ServiceFactory.makeService(DeviceServices::class.java) }

    /**
     * Only the first ring of the polygon is read. Each pair is stored in longitude, latitude
     * order, as in GeoJSON, and is swapped here. A null geometry or empty coordinate array gives
     * an empty list.
     */
    private fun toLatLngs(geom: Geometry?): List<LatLng> {
        val latLngs = arrayListOf<LatLng>()
        val coordinates: Array<Array<DoubleArray>>? = geom?.coordinates
        if (coordinates != null && coordinates.isNotEmpty()) {
            val innerList: Array<DoubleArray> = coordinates[0]
            for (data in innerList) {
                latLngs.add(LatLng(data[1], data[0])) // lat, lng
            }
        }
        return latLngs
    }

    private fun onProximityResponse(response: ProximityResponse) {
        // A response without proximity data clears the stored zone, and NearMeEvent then reports
        // false.
        proximityZone = response.proximity
        EventBus.post(NearMeEvent(response.proximity?.enable ?: false))
        // When the server reports proximity disabled, the service is stopped if an intent has
        // been recorded. Every other case, including a null proximity, starts it if it is not
        // already running.
        if (response.proximity != null && response.proximity?.enable == false) {
            if (ProximityLocationService.lastIntent.let { null != it }) {
                Log.d("Proxy App", "STOP NEAR ME")
                mContext.stopService(Intent(mContext, ProximityLocationService::class.java))
            }
        } else {
            // The ActivityManager check keeps a second instance from being started on repeated
            // updates.
            if (isProximityServiceRunning().not()) {
                Log.d("Proxy App", "*** CREATING NEW PROXIMITY LOCATION SERVICE")
                // The intent is kept so that a later disabled response can tell the service has
                // been started.
                ProximityLocationService.lastIntent = Intent(mContext, ProximityLocationService::class.java)
                mContext.startService(Intent(ProximityLocationService.lastIntent))
            }
        }
    }

    private fun onSaveError(throwable: Throwable) {
        Log.d("Proxy App", "save Proxy App Error")
        handleError(throwable)
    }

    init {
        Log.d(tag, "Init Starting Service")
        // With no stored zone, proximity defaults to on.
        val enable = proximityZone?.enable ?: true
        proximityEnabled.set(enable)

        radius.set(proximityZone?.radius)
        // The system notification sound URI or an empty name is replaced by "Minuet", both on
        // screen and in the zone. With no stored zone the sound is null, which matches neither
        // test, so the first branch runs and sets a null name.
        if (!(proximityZone?.sound == "content://settings/system/notification_sound") && proximityZone?.sound != "") {
            soundName.set(proximityZone?.sound?.let { it.replaceFirstChar { c -> c.titlecase() } })
        } else {
            soundName.set("Minuet")
            proximityZone?.sound = "Minuet"
        }
        selectedSound.set(soundName.get())
        SoundViewModel.currentSound = proximityZone?.sound.toString()
        // Sets the initial banner state from current connectivity before listening for changes.
        observeLocationState()
        // A zone saved in the editor shows in the list.
        disposables.add(EventBus.listen(WatchZoneSavedEvent::class.java) { reload() })
    }

    override fun onCleared() {
        super.onCleared()
        Log.e("PriviNiaViewModel", "onCleared")
    }

    fun showLoading() {
        errorHandler.showLoading(true)
    }

    fun hideLoading() {
        errorHandler.hideLoading()
    }

    fun showError() {
        errorHandler.showError()
    }

    fun dismissError() {
        errorHandler.dismissError()
    }

    /**
     * The stream from DataManager is flattened to single zones. Each zone is recorded in
     * watchZonesDataList and wrapped as a row on the main thread, and the rows are collected into
     * one list. The caller must add the returned Disposable to disposables.
     */
    private fun loadWatchZones(): Disposable {
        return mDataManager.watchZones
                .flatMap { Observable.fromIterable(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .map { item: EditWatchZones ->
                    watchZonesDataList.add(item)
                    PriviNiaViewModel2(mDataManager, item, priviNiaListener, pref)
                }
                .toList()
                .subscribe({
                    errorHandler.setLoading(false)
                    // An empty result leaves the existing rows in place and only sets
                    // hasWatchZones to false.
                    if (it.isNullOrEmpty().not()) {
                        priviNiaList.items.clear()
                        if (it.size > 1) {
                            // Sorting by the parsed creation timestamp, descending, puts the
                            // newest zone first.
                            it.sortWith(compareByDescending { item: PriviNiaViewModel2 ->
                                MediaUrls.toDate(item.priviNia.createTimeStamp).time
                            })
                        }
                        priviNiaList.items.addAll(it)
                        hasWatchZones.set(true)
                    } else {
                        hasWatchZones.set(false)
                    }
                    progress.setValue(false)
                    // The stored list and the area backfill both use the raw zones, not the rows.
                    pref.setWatchZonesDataList(watchZonesDataList)
                    updatePriviNiaRadii(watchZonesDataList)
                    val isWatchZonesVisible = pref.userSettings?.showWatchZones ?: false
                    EventBus.post(MapVisibilityEvent(isWatchZonesVisible))
                }, {
                    errorHandler.setLoading(false)
                    // With no refresh token, or once a reset has already been tried, the error is
                    // shown directly. Otherwise the tokens are reset and the load is retried from
                    // onTokenReset.
                    if (tokenResetAttempted || PreferenceHelper.getInstance(A2MApplication.getInstance().applicationContext)?.refreshToken.isNullOrEmpty()) {
                        progress.setValue(false)
                        handleError(it)
                    } else {
                        tokenResetAttempted = true
                        // A new token service is made for each reset attempt.
                        val tokenService by lazy { ServiceFactory.makeService(TokenService::class.java) }
                        RequestHelper.makeRequest(tokenService?.resetToken(PreferenceHelper.getInstance(A2MApplication.getInstance().applicationContext)?.userToken, PreferenceHelper.getInstance(A2MApplication.getInstance().applicationContext)?.refreshToken), true, {
                            onTokenReset(it)
                        }, {
                            onTokenResetError(it)
                        })
                    }
                })
    }

    private fun onTokenReset(token: ResetTokenResponse) {
        // A missing token in the response is stored as an empty string. The reload that follows
        // keeps tokenResetAttempted set.
        PreferenceHelper.getInstance(A2MApplication.getInstance().applicationContext)?.userToken = token.data?.accessToken ?: ""
        PreferenceHelper.getInstance(A2MApplication.getInstance().applicationContext)?.refreshToken = token.data?.refreshToken ?: ""
        disposables.add(loadWatchZones())
    }

    private fun onTokenResetError(it: ErrorEntity) {
        // A 401 from the reset is also posted as an ErrorResult event so other listeners can
        // react. Every failure stops progress and shows the error.
        if (it.httpCode == 401) {
            EventBus.post(ErrorResult(false, "", it))
        }
        progress.setValue(false)
        handleError(it.throwable)
    }

    /**
     * The order matters. The list is emptied and the reset flag cleared before loading starts, so
     * a new load neither appends to old zones nor skips its one reset attempt.
     */
    private fun refreshWatchZones() {
        watchZonesDataList.clear()
        tokenResetAttempted = false
        errorHandler.setLoading(true)
        disposables.add(loadWatchZones())
    }

    fun reload() {
        refreshWatchZones()
    }

    /**
     * A null item does nothing. Otherwise the zone is shown through errorHandler.showWatchZone.
     */
    fun addPriviNia(item: EditWatchZones?) {
        item?.let {
            errorHandler.showWatchZone(it)
        }
    }

    /**
     * The row is removed only after the server confirms the delete.
     */
    fun deletePriviNia(priviNia: PriviNiaViewModel2) {
        mDataManager.deletePriviNia(priviNia.priviNia.id,
                {
                    onDeleteResponse(priviNia, it)
                }, {
            onDeleteError(it)
        })
    }

    private fun onLocationStateChanged(event: ConnectivityEvent) {
        // The offline banner shows while disconnected and hides when connected.
        if (event.isConnected)
            visibility.set(View.GONE)
        else
            visibility.set(View.VISIBLE)
    }

    /**
     * Not called from init, so sound events are ignored until the owner calls this.
     */
    fun observeSoundChanges() {
        disposables.add(EventBus.listen(SoundChangeEvent::class.java) { onSoundResponse(it) })
    }

    private fun observeLocationState() {
        if (UiUtils.isConnected()) {
            visibility.set(View.GONE)
        } else {
            visibility.set(View.VISIBLE)
        }
        disposables.add(EventBus.listen(ConnectivityEvent::class.java) { onLocationStateChanged(it) })
    }

    /**
     * Copies the last known user location into the zone before sending it. With no location,
     * latitude and longitude become 0.0, speed "0" and provider "UNK". Nothing is sent when no
     * zone is stored.
     */
    fun updateProximityZone() {
        Log.d("Proxy App", "PriviNiaViewModel :: callUpdateProximity")
        Log.d("Proxy App", proximityZone.toString())
        proximityZone?.let { proximityZone ->
            Log.d("Proxy App", mDataManager.lastUserLocation?.toString())
            Log.d("Proxy App", "UPDATE REQUEST >>> createUpdateProximityZone (Watch Zone VM)")
            proximityZone.latitude = mDataManager.lastUserLocation?.latitude ?: 0.0
            proximityZone.longitude = mDataManager.lastUserLocation?.longitude ?: 0.0
            proximityZone.speed = mDataManager.lastUserLocation?.speed?.toString() ?: "0"
            proximityZone.provider = mDataManager.lastUserLocation?.provider ?: "UNK"
            mDataManager.createUpdateProximityZone(this.proximityZone!!, {
                onProximityResponse(it)
            }, {
                onSaveError(it)
            })
        }
    }

    /**
     * Scans the running services for ProximityLocationService by class name and returns true on
     * the first match.
     */
    private fun isProximityServiceRunning(): Boolean {
        Log.d("Proxy App", "isProximityLocationServiceRunning")
        val manager = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            Log.d("Proxy App", "isProximityLocationServiceRunning (TRUE)")
            Log.d("Proxy App", "PROCESS >>>"+service.service.className)
            if (ProximityLocationService::class.java.name == service.service.className) {
                return true
            }
        }
        Log.d("Proxy App", "isProximityLocationServiceRunning (FALSE)")
        return false
    }
}
