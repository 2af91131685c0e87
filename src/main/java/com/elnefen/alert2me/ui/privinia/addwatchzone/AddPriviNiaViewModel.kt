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
import app.util.UiUtils
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.EditWatchZones
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * State of the add/edit watch-zone screens: the zone's name, its shape (a circle around one point
 * with a radius, or a polygon through the tapped points) and the map's add mode.
 */
class AddPriviNiaViewModel(
    val locationClient: DataManager,
    val preferenceStorage: PreferenceStorage
) : BaseViewModel() {

    enum class DrawMode { CIRCLE, POLYGON }

    /** The zone being drawn. */
    class PriviNiaForm : androidx.databinding.BaseObservable() {
        var zone: EditWatchZones = EditWatchZones()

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
