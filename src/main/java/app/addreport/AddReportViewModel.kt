package app.addreport

import android.content.Context
import android.location.Geocoder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.callback.Callback
import app.view.ButtonStateModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.model.LatLng
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.Event
import com.elnefen.alert2me.ui.reports.AddReportActivity

/**
 * The "add a report" step: where the incident is (the device's location, or a spot picked on the
 * map that then stays pending), its address, the event the report belongs to, and the screen's
 * toolbar and messages.
 */
class AddReportViewModel(
    val dataManager: DataManager,
    val preferenceStorage: PreferenceStorage
) : BaseViewModel() {

    val toolbar = ButtonStateModel()

    private val messageData = MutableLiveData<String>()
    val messages: LiveData<String> get() = messageData

    private var context: Context? = null
    private var fullScreen = false
    private var locationClient: FusedLocationProviderClient? = null
    private var currentLatLng: LatLng? = null
    private var pendingLocation: LatLng? = null
    private var submitListener: Callback<Unit>? = null

    /** Where the last known device location comes from. */
    val userLocationSource: DataManager get() = dataManager

    fun setContext(context: Context) {
        this.context = context
    }

    fun setFullScreen(fullScreen: Boolean) {
        this.fullScreen = fullScreen
    }

    fun isFullScreen() = fullScreen

    /** The client that answers requestLocation; without one the stored last location is used. */
    fun setDistanceContext(client: FusedLocationProviderClient?) {
        locationClient = client
    }

    fun getPendingLocation(): LatLng? = pendingLocation

    fun setPendingLocation(latLng: LatLng?) {
        pendingLocation = latLng
    }

    fun clearPendingLocation() {
        pendingLocation = null
    }

    /** The report's spot: the one picked on the map, else the device's location. */
    fun getLatLng(): LatLng? = pendingLocation ?: currentLatLng

    /** The event a report is being added to, when it started from an event. */
    fun getEvent(): Event? = AddReportActivity.Companion.getEvent()

    fun setOnSubmitListener(listener: Callback<Unit>?) {
        submitListener = listener
    }

    fun submit() {
        submitListener?.accept(Unit)
    }

    /**
     * The device's location: the client's last fix when a client is set and answers, else the
     * last location the app stored.
     */
    fun requestLocation(context: Context?) {
        val stored = dataManager.lastUserLocation
        if (stored != null) {
            currentLatLng = LatLng(stored.latitude, stored.longitude)
        }
        val client = locationClient ?: return
        client.lastLocation?.addOnCompleteListener { task ->
            val location = if (task.isSuccessful) task.result else null
            if (location != null) {
                currentLatLng = LatLng(location.latitude, location.longitude)
            }
        }
    }

    /** The first address line for a spot, or "" when the geocoder knows none. */
    fun getAddress(latLng: LatLng?): String {
        val ctx = context ?: return ""
        if (latLng == null) return ""
        return try {
            val addresses = Geocoder(ctx).getFromLocation(latLng.latitude, latLng.longitude, 1)
            addresses?.firstOrNull()?.getAddressLine(0) ?: ""
        } catch (e: Exception) {
            messageData.value = e.message ?: ""
            ""
        }
    }
}
