package com.elnefen.alert2me.ui.reports.takephoto

import android.app.Activity
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.view.View
import androidx.databinding.ObservableField
import app.callback.Callback
import app.location.LocationClient
import app.observable.ObservableText
import app.request.performRequest
import app.ui.base.BaseViewModel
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
     * Created once, on first use.
     */
    private val googleServices: GoogleServices? by lazy {
        ServiceFactory.makeGoogleService(
            GoogleServices::class.java,
            A2MApplication.createApplicationInjector().applicationContext
        )
    }
    var onCloseListener: Callback<Unit>? = null
    var onNoPhotosListener: Callback<Unit>? = null
    var onNextListener: Callback<Unit>? = null
    var selectedPhotoCount: Int = 0
    var selectedVideoCount: Int = 0

    val addressText: ObservableText = ObservableText("")
    var locationClient: LocationClient? = null
    val hintVisibility = ObservableField(View.GONE)
    val contentVisibility = ObservableField(View.VISIBLE)
    val titleText = ObservableField("")
    val subtitleText = ObservableText("")
    var enabled: Boolean = true
    val statusText = ObservableText("")

    // Uses the last known location if available, otherwise falls back to the GPS tracker and the geocoding service.
    fun requestLocation(context: Context?) {
        // The context must be an Activity or the cast throws; with no location client set, no
        // lookup starts and the address stays as it was.
        locationClient?.getLastLocation()?.b(context as Activity) { task ->
            if (!task.r() || task.n() == null) {
                fetchAddressFromCurrentLocation()
            } else {
                // A missing coordinate falls back to 0.0.
                val latitude: Double = (task.n() as Location?)?.latitude ?: 0.0
                val longitude: Double = (task.n() as Location?)?.longitude ?: 0.0
                reverseGeocode(LatLng(latitude, longitude))
            }
        }
    }

    private fun reverseGeocode(currentLatLng: LatLng?): String {
        // Without an application context, addressText is left untouched and "" is returned.
        val context = A2MApplication.createApplicationInjector().applicationContext ?: return ""
        val geocoder = Geocoder(context)
        var addressStr = ""
        try {
            val addressList = geocoder.getFromLocation(
                currentLatLng?.p ?: 0.0,
                currentLatLng?.q ?: 0.0,
                1
            )
            // A null or empty result list throws here; the catch below leaves addressText
            // unchanged and "" is returned.
            val address = addressList!![0]
            addressText.set(address.getAddressLine(0))
            addressStr = address.getAddressLine(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return addressStr
    }

    private fun fetchAddressFromCurrentLocation() {
        // Throws if the application context is null.
        val location = GpsTracker(A2MApplication.createApplicationInjector().applicationContext!!).location
        val latitude: Double? = location?.latitude
        val longitude: Double? = location?.longitude
        performRequest(
            googleServices?.getAddress(
                "$latitude,$longitude",
                this.preferenceStorage.languageCode
            ),
            true,
            this::getAddress
        )
    }

    private fun getAddress(response: AddressResponse) {
        addressText.set(
            if (response.resuls.isNullOrEmpty()) ""
            else {
                response.resuls?.firstOrNull()?.formattedAddress.toString()
            }
        )
    }

    fun finishTakingPhoto() {
        TakePhotoActivity.onFinishTakingPhoto()
        getNavigator().finish()
    }

    fun onClose() {
        onCloseListener?.accept(Unit)
    }

    fun onNextStep() {
        // Only a selection with at least one photo or video goes to the next step; otherwise the
        // no-photos listener runs, and an unset listener means nothing happens.
        val listener = if (selectedVideoCount > 0 || selectedPhotoCount > 0) {
            onNextListener
        } else {
            onNoPhotosListener
        }
        listener?.accept(Unit)
    }

    fun resetTitle(it: Context?) {
        titleText.set(ResourceHelper2.Helper.getString(it, R.string.take_photo_title))
        subtitleText.set("")
    }
}
