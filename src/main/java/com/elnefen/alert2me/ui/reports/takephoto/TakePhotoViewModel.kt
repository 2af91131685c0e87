/*
 * Backs the camera screen of a report: it holds observable texts and visibility flags for the
 * layout, counts selected photos and videos, and routes button taps to listener callbacks that the
 * screen sets. init attaches the activity, resets the title and starts an address lookup. The
 * lookup first tries the fused client's last location and reverse-geocodes it on the device; if
 * that fails, it reads a GPS fix and asks the remote address service. Either path writes its
 * result into addressText. Messenger and onExitConfirmed share the activity reference, so neither
 * can reach the screen until attachActivity or init has run.
 */
package com.elnefen.alert2me.ui.reports.takephoto

import android.app.Activity
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.view.View
import androidx.databinding.ObservableField
import app.callback.Callback
import app.event.RefreshEvent
import android.widget.Toast
import com.google.android.gms.location.FusedLocationProviderClient
import app.observable.ObservableText
import app.base.BaseViewModel
import app.util.GpsTracker
import app.util.ResourceHelper2
import com.google.android.gms.maps.model.LatLng
import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.remote.response.AddressResponse
import com.elnefen.alert2me.data.remote.service.GoogleServices
import com.elnefen.core.remote.provider.ServiceFactory

class TakePhotoViewModel(
    private val dataManager: DataManager,
    val preferenceStorage: PreferenceStorage
) :
    BaseViewModel() {
    /**
     * The remote service is built on first use from the application context, so constructing the
     * model creates no network client.
     */
    private val googleServices: GoogleServices? by lazy {
        ServiceFactory.makeGoogleService(
            GoogleServices::class.java,
            A2MApplication.getInstance().applicationContext
        )
    }
    var onCloseListener: Callback<RefreshEvent>? = null
    var onNoPhotosListener: Callback<RefreshEvent>? = null
    var onNextListener: Callback<RefreshEvent>? = null
    var onRetakeListener: Callback<RefreshEvent>? = null
    /**
     * The screen writes these counts through setPhotoCount and setVideoCount; onNextStep and
     * canProceed read them to decide whether the user may move on.
     */
    var selectedPhotoCount: Int = 0
    var selectedVideoCount: Int = 0

    val addressText: ObservableText = ObservableText("")
    /**
     * Stays null until the screen assigns it; while it is null, requestLocation starts no lookup
     * at all.
     */
    var locationClient: FusedLocationProviderClient? = null
    val hintVisibility = ObservableField(View.GONE)
    val contentVisibility = ObservableField(View.VISIBLE)
    val titleText = ObservableField("")
    val subtitleText = ObservableText("")
    var enabled: Boolean = true
    val statusText = ObservableText("")

    // Uses the last known location if available, otherwise falls back to the GPS tracker and the geocoding service.
    fun requestLocation(context: Context?) {
        // The Activity overload of addOnCompleteListener ties the listener to that activity, so
        // the context passed in must be an Activity.
        locationClient?.lastLocation?.addOnCompleteListener(context as Activity) { task ->
            if (!task.isSuccessful || task.result == null) {
                // A failed task or a missing cached fix falls back to a fresh GPS reading and the
                // remote address lookup.
                fetchAddressFromCurrentLocation()
            } else {
                val latitude: Double = (task.result as Location?)?.latitude ?: 0.0
                val longitude: Double = (task.result as Location?)?.longitude ?: 0.0
                reverseGeocode(LatLng(latitude, longitude))
            }
        }
    }

    /**
     * Asks the platform Geocoder for at most one match, writes its first address line into
     * addressText and also returns that line. Any exception, including one from indexing an empty
     * list, is printed; addressText then stays unchanged and "" is returned.
     */
    private fun reverseGeocode(currentLatLng: LatLng?): String {
        val context = A2MApplication.getInstance().applicationContext ?: return ""
        val geocoder = Geocoder(context)
        var addressStr = ""
        try {
            val addressList = geocoder.getFromLocation(
                currentLatLng?.latitude ?: 0.0,
                currentLatLng?.longitude ?: 0.0,
                1
            )
            val address = addressList!![0]
            addressText.set(address.getAddressLine(0))
            addressStr = address.getAddressLine(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return addressStr
    }

    private fun fetchAddressFromCurrentLocation() {
        val location = GpsTracker(A2MApplication.getInstance().applicationContext!!).location
        val latitude: Double? = location?.latitude
        val longitude: Double? = location?.longitude
        // Coordinates are sent as one "lat,lng" string along with the stored language code; for
        // example, 52.1 and 4.3 become "52.1,4.3". getAddress is passed as the handler for the
        // response.
        performRequest(
            googleServices?.getAddress(
                "$latitude,$longitude",
                this.preferenceStorage.languageCode
            ),
            true,
            this::getAddress
        )
    }

    /**
     * Only the first result's formattedAddress is kept; a null or empty result list sets the label
     * to "".
     */
    private fun getAddress(response: AddressResponse) {
        addressText.set(
            if (response.resuls.isNullOrEmpty()) ""
            else {
                response.resuls?.firstOrNull()?.formattedAddress.toString()
            }
        )
    }

    fun finishTakingPhoto() {
        // The camera is switched off through the activity's static call before the screen closes.
        TakePhotoActivity.disableCamera()
        getNavigator().finish()
    }

    fun onClose() {
        onCloseListener?.accept(RefreshEvent.INSTANCE)
    }

    fun onNextStep() {
        // Either kind of media is enough to proceed; for example, 0 photos and 1 video picks
        // onNextListener, while 0 and 0 picks onNoPhotosListener.
        val listener = if (selectedVideoCount > 0 || selectedPhotoCount > 0) {
            onNextListener
        } else {
            onNoPhotosListener
        }
        listener?.accept(RefreshEvent.INSTANCE)
    }

    fun resetTitle(it: Context?) {
        titleText.set(ResourceHelper2.Helper.getString(it, R.string.take_photo_title))
        // Clearing the subtitle also clears the message label, because getLabelTopText and
        // getMessageText return this same field.
        subtitleText.set("")
    }

    // The names TakePhotoActivity and its binding (CameraBaseBinding) use for this model.
    private var activity: Activity? = null
    private val doneVisibility = ObservableField(View.GONE)
    private var videoStopped: Boolean = false
    /**
     * Messenger is an inner class, so it reads the current activity each time show is called.
     */
    private val messenger = Messenger()
    private val mediaInfo = MediaInfo()

    /**
     * Some observables are exposed under two names: subtitleText serves both the top label and the
     * message, and hintVisibility serves both of their visibilities, so setting one changes both
     * bindings.
     */
    fun getLabelBottomText() = addressText
    fun getLabelTopText() = subtitleText
    fun getLabelTopVisibility() = hintVisibility
    fun getTitleVisibility() = contentVisibility
    fun getCounterText() = statusText
    fun getMessageText() = subtitleText
    fun getMessageVisibility() = hintVisibility
    fun getPhotoCount() = selectedPhotoCount
    fun setPhotoCount(count: Int) {
        selectedPhotoCount = count
    }
    fun getVideoCount() = selectedVideoCount
    fun setVideoCount(count: Int) {
        selectedVideoCount = count
    }
    fun getDoneVisibility() = doneVisibility
    fun setVideoStopped(stopped: Boolean) {
        videoStopped = stopped
    }
    fun getMessenger() = messenger
    fun getMediaInfo() = mediaInfo

    fun attachActivity(activity: Activity) {
        this.activity = activity
    }

    /** The camera screen is laid out: title reset and the address of the current spot looked up. */
    fun init(activity: Activity) {
        attachActivity(activity)
        resetTitle(activity)
        requestLocation(activity)
    }

    fun setCloseListener(listener: Callback<RefreshEvent>?) {
        onCloseListener = listener
    }

    fun setNextListener(listener: Callback<RefreshEvent>?) {
        onNextListener = listener
    }

    fun setRetakeListener(listener: Callback<RefreshEvent>?) {
        onRetakeListener = listener
    }

    /**
     * Cancel and done are aliases for onClose and onNextStep, so they follow the same listener
     * rules.
     */
    fun onCancelClick() = onClose()

    fun onDoneClick() = onNextStep()

    fun onRetakeClick() {
        onRetakeListener?.accept(RefreshEvent.INSTANCE)
    }

    /** At least one photo or video has been taken. */
    fun canProceed() = selectedVideoCount > 0 || selectedPhotoCount > 0

    /** Leaving the camera discards this session's media. */
    fun onExitConfirmed() {
        // The media is cleared first; if no activity is attached, the media is still cleared but
        // no screen closes.
        TakePhotoActivity.clearMedia()
        activity?.finish()
    }

    /** Short messages on the camera screen. */
    inner class Messenger {
        fun show(message: String?) {
            // A null message shows as an empty toast; without an attached activity nothing is
            // shown.
            activity?.let { Toast.makeText(it, message ?: "", Toast.LENGTH_SHORT).show() }
        }
    }

    /** Size of the last picture taken. */
    class MediaInfo {
        /**
         * Both sizes start at 0 until the screen sets them.
         */
        private var pictureWidth: Int = 0
        fun getPictureWidth() = pictureWidth
        fun setPictureWidth(width: Int) {
            pictureWidth = width
        }
        private var pictureHeight: Int = 0
        fun setPictureHeight(height: Int) {
            pictureHeight = height
        }
    }
}
