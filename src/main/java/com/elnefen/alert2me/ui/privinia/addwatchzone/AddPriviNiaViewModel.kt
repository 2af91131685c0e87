package com.elnefen.alert2me.ui.privinia.addwatchzone

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.databinding.Observable as BindingObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.event.ConnectivityEvent
import app.event.EventBus
import app.event.SoundNameChangedEvent
import app.event.WatchZoneSavedEvent
import app.util.ResourceHelper
import app.util.UiUtils
import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.EditWatchZones
import com.elnefen.alert2me.data.model.EventGroup
import com.elnefen.alert2me.data.model.Geometry
import com.elnefen.alert2me.data.remote.response.AddPriviNiaResponse
import com.elnefen.alert2me.data.remote.response.base.BaseResponse
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * State of the add/edit watch-zone screens: the zone's name, its shape (a circle around one point
 * with a radius, or a polygon through the tapped points), its sound and filter groups, and the
 * map's add mode; save sends the zone to the server.
 */
class AddPriviNiaViewModel(
    val locationClient: DataManager,
    val preferenceStorage: PreferenceStorage
) : BaseViewModel() {

    enum class DrawMode { CIRCLE, POLYGON }

    /** The zone being drawn. */
    class PriviNiaForm : androidx.databinding.BaseObservable() {
        var zone: EditWatchZones = EditWatchZones()

        /** The filter page's groups, once it is shown: those switched on are the zone's filter groups. */
        var filterGroups: List<EventGroup>? = null

        /** Circle: the centre only. Polygon: every tapped point. */
        val points: MutableList<LatLng> = ArrayList()

        /** The circle's radius as the seek bar's progress. */
        val distance = ObservableField<Int>(5)

        /** Every new radius value, as it is set. */
        val distanceChanges: Observable<Int> = Observable.create { emitter ->
            val callback = object : BindingObservable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: BindingObservable?, propertyId: Int) {
                    distance.get()?.let { emitter.onNext(it) }
                }
            }
            distance.addOnPropertyChangedCallback(callback)
            emitter.setCancellable { distance.removeOnPropertyChangedCallback(callback) }
        }

        private val mode = MutableLiveData(DrawMode.CIRCLE)
        val modeLiveData: LiveData<DrawMode> get() = mode

        val isCircleMode: Boolean get() = mode.value != DrawMode.POLYGON

        fun setDrawMode(drawMode: DrawMode) {
            mode.value = drawMode
        }

        /** The radius under the name the layout binds. */
        fun getRadiusField(): ObservableField<Int> = distance
    }

    val priviNiaForm = PriviNiaForm()
    val addressInput = ObservableField<String>("")

    /** True while the map taps add polygon points. */
    val addModeSelected = ObservableBoolean(false)

    /** Set once a shape is being drawn. */
    val uiState = ObservableBoolean(false)

    val errorMessage = MutableLiveData<String>()

    /** The offline notice: shown while the device has no connection, hidden once connected. */
    val progressVisibility = ObservableField(if (UiUtils.isConnected()) View.GONE else View.VISIBLE)

    init {
        disposables.add(EventBus.listen(ConnectivityEvent::class.java) {
            progressVisibility.set(if (it.isConnected) View.GONE else View.VISIBLE)
        })
        // The name step's text is the zone's name, so the step shows it again when it is reopened.
        addressInput.addOnPropertyChangedCallback(object : BindingObservable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: BindingObservable?, propertyId: Int) {
                priviNiaForm.zone.name = addressInput.get()
            }
        })
        // The sound page announces each pick.
        disposables.add(EventBus.listen(SoundNameChangedEvent::class.java) { priviNiaForm.zone.sound = it.soundName })
    }

    /**
     * Fills the form from the zone being edited: its name, shape (a Point's centre or a Polygon's
     * ring, given longitude first), radius, sound and filter groups. Without a zone the form holds
     * a new, enabled zone.
     */
    fun setZone(zone: EditWatchZones?) {
        priviNiaForm.zone = zone ?: EditWatchZones().apply { setEnable(true) }
        addressInput.set(priviNiaForm.zone.name ?: "")
        priviNiaForm.points.clear()
        zone?.geom?.coordinates?.firstOrNull()?.forEach { priviNiaForm.points.add(LatLng(it[1], it[0])) }
        val polygon = zone?.geom?.type == Geometry.POLYGON_TYPE
        // A closed ring ends on its first point, which the map step would draw twice.
        if (polygon && priviNiaForm.points.size > 1 && priviNiaForm.points.first() == priviNiaForm.points.last()) {
            priviNiaForm.points.removeAt(priviNiaForm.points.size - 1)
        }
        priviNiaForm.setDrawMode(if (polygon) DrawMode.POLYGON else DrawMode.CIRCLE)
        if (zone != null && zone.radius > 0) priviNiaForm.distance.set(zone.radius)
    }

    /** The area step is done once the circle has its centre or the polygon its three points. */
    fun checkArea(): Boolean {
        val points = priviNiaForm.points.size
        if (priviNiaForm.isCircleMode && points > 0 || !priviNiaForm.isCircleMode && points > 2) return true
        errorMessage.value = ResourceHelper.getString(
            A2MApplication.getInstance(), if (priviNiaForm.isCircleMode) R.string.watch_zone_circle_hint else R.string.watch_zone_polygon_points_required
        )
        return false
    }

    /** A blank name is refused, so none is saved. */
    fun checkName(): Boolean {
        if (!addressInput.get().isNullOrBlank()) return true
        errorMessage.value = ResourceHelper.getString(A2MApplication.getInstance(), R.string.watch_zone_name_required)
        return false
    }

    /**
     * Sends the form: a circle as a Point (its centre) with the radius the map step shows, a
     * polygon as its closed ring with no radius. A zone with an id is updated, a new one created.
     */
    fun save() {
        val zone = priviNiaForm.zone
        zone.name = addressInput.get()?.trim()
        val ring = priviNiaForm.points.map { doubleArrayOf(it.longitude, it.latitude) }
        zone.geom = Geometry().apply {
            if (priviNiaForm.isCircleMode) {
                type = Geometry.POINT_TYPE
                coordinates = arrayOf(arrayOf(ring.first()))
            } else {
                type = Geometry.POLYGON_TYPE
                coordinates = arrayOf((ring + listOf(ring.first())).toTypedArray())
            }
        }
        zone.radius = if (priviNiaForm.isCircleMode) priviNiaForm.distance.get() ?: 0 else 0
        priviNiaForm.filterGroups?.let { groups -> zone.filterGroupId = groups.filter { it.isFilterOn }.map { it.id.toInt() } }
        errorHandler.setLoading(true)
        if (zone.id != 0L) {
            locationClient.editPriviNia(zone, { onSaved(zone, it) }, { onSaveError(it) })
        } else {
            locationClient.createPriviNia(zone, { onCreated(zone, it) }, { onSaveError(it) })
        }
    }

    private fun onCreated(zone: EditWatchZones, response: AddPriviNiaResponse) {
        response.priviNia?.let { zone.id = it.id }
        onSaved(zone, response)
    }

    /** The stored list holds the saved zone; the zone lists reload and the editor closes. */
    private fun onSaved(zone: EditWatchZones, response: BaseResponse) {
        errorHandler.setLoading(false)
        val zones = preferenceStorage.watchZonesDataList ?: ArrayList()
        zones.removeAll { it.id == zone.id }
        zones.add(zone)
        preferenceStorage.setWatchZonesDataList(zones)
        errorHandler.showMessage(response.message)
        EventBus.post(WatchZoneSavedEvent())
        errorHandler.finish()
    }

    private fun onSaveError(error: Throwable) {
        errorHandler.setLoading(false)
        handleError(error)
    }

    /** The map step checks the shape (a polygon without points is refused) and offers to draw it again. */
    val refreshEvents: PublishSubject<Unit> = PublishSubject.create()

    var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * Hands the device's last known position to onLocation once the location client answers;
     * nothing is called when there is no client or no fix.
     */
    @SuppressLint("MissingPermission")
    fun registerListeners(context: Context?, onLocation: (LatLng) -> Unit) {
        fusedLocationClient?.lastLocation?.addOnSuccessListener { location ->
            if (location != null) {
                onLocation(LatLng(location.latitude, location.longitude))
            }
        }
    }

    fun getIsAdding(): ObservableBoolean = addModeSelected

    fun getIsProcessing(): ObservableBoolean = uiState

    fun stopAdding() {
        addModeSelected.set(false)
    }
}
