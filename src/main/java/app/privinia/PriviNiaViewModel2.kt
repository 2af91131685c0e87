/*
 * Backs one watch-zone list item with observable name, address, radius and loading fields. At
 * construction it shows the stored address, or reverse-geocodes the centre of the zone's outline
 * when none is stored. The radius shown is the stored one, or for a zero-radius polygon half its
 * bounding-box diagonal. setEnabled sends the new state through the DataManager. On success it
 * updates the local zone, the stored zone list and map visibility via the EventBus.
 */
package app.privinia

import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.databinding.ObservableField
import app.callback.Callback
import app.event.EventBus
import app.event.MapVisibilityEvent
import app.base.BaseViewModel
import app.util.DistanceFormatter
import app.util.GpsTracker
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.EditWatchZones
import com.elnefen.alert2me.data.model.Geometry
import com.elnefen.alert2me.data.remote.response.AddressResponse
import com.elnefen.alert2me.data.remote.response.MeasurementEnum
import com.elnefen.alert2me.data.remote.response.ResultModel
import com.elnefen.alert2me.data.remote.response.base.BaseResponse
import com.elnefen.alert2me.data.remote.service.GoogleServices
import com.elnefen.core.remote.provider.ServiceFactory
import java.text.DecimalFormat

class PriviNiaViewModel2   (
    private val dataManager: DataManager,
    val priviNia: EditWatchZones,
    private val listener: ListItemState.Listener?,
    private val preferenceStorage: PreferenceStorage
) : BaseViewModel() {
    val nameText = ObservableField("")
    val radiusText = ObservableField("")
    val addressText = ObservableField("")
    /**
     * True only while an enable/disable request is in flight; both the success and error handlers
     * reset it.
     */
    val loading = ObservableField(false)

    init {
        var formatter = DecimalFormat("#0.0")
        this.nameText.set(priviNia!!.getName())
        // A null, empty or "--" address counts as missing. The geocode result may arrive
        // asynchronously through updateAddress, after construction has finished.
        if (priviNia!!.getAddress() == null || priviNia!!.getAddress()!!.length == 0 || priviNia!!.getAddress() == "--") {
            reverseGeocode(geometryToLatLngs(priviNia.getGeom())) { address: String ->
                updateAddress(
                    address
                )
            }
        } else {
            addressText.set(priviNia!!.getAddress())
        }
        // A zero radius with at least one coordinate is treated as a polygon. A zone with no
        // coordinates uses the stored radius, so build() below always has a point.
        if (priviNia!!.getRadius() == 0 && geometryToLatLngs(priviNia.getGeom()).isNotEmpty()) {
            // Polygon zone: use half the bounds diagonal as the radius
            val latLngs = geometryToLatLngs(priviNia.getGeom())
            val boundsBuilder = LatLngBounds.builder()
            for (latLng in latLngs) {
                boundsBuilder.include(latLng)
            }
            // LatLngBounds build() throws when no point was included; a zone without coordinates
            // takes the radius branch below instead.
            val bounds = boundsBuilder.build()
            val latlng1 = Location("gps")
            latlng1.latitude = bounds.northeast.latitude
            latlng1.longitude = bounds.northeast.longitude
            val latlng2 = Location("gps")
            latlng2.latitude = bounds.southwest.latitude;
            latlng2.longitude = bounds.southwest.longitude
            // distanceTo returns metres between the north-east and south-west corners. For
            // example, a 1000 m diagonal yields 500.0 m, formatted in the user's measurement unit
            // or metres by default.
            val radius = latlng1!!.distanceTo(latlng2)
            val radiusVal: Double = (radius / 2).toDouble()
            radiusText.set(
                DistanceFormatter.instance.formatDistance(
                    radiusVal, preferenceStorage.getUserSettings()?.measurement ?: MeasurementEnum.METER.value
                )
            )
        } else {
            radiusText.set(
                DistanceFormatter.instance.formatDistance(
                    priviNia.getRadius().toDouble(), preferenceStorage.getUserSettings()?.measurement ?: MeasurementEnum.METER.value
                )
            )
        }
    }

    fun isEnabled(): Boolean {
        return priviNia!!.isEnable()
    }

    /**
     * Reads only the first ring, coordinates[0]. Each point is ordered longitude then latitude, so
     * index 1 becomes the latitude. Both values must be present, or the non-null assertion throws.
     */
    private fun geometryToLatLngs(geometry: Geometry?): List<LatLng> {
        val latLngs: MutableList<LatLng> = ArrayList()
        val coordinates = geometry?.coordinates
        if (coordinates != null && coordinates.size > 0) {
            for (i in 0 until coordinates[0].size) {
                latLngs.add(coordinates!![0][i].get(1)
                    ?.let {
                        coordinates!![0][i].get(0)
                            ?.let { it1 -> com.google.android.gms.maps.model.LatLng(it, it1) }
                    }!!)
            }
        }
        return latLngs
    }


    /**
     * With an empty point list the centre is null and the Geocoder is asked for 0.0, 0.0. An empty
     * result makes addresses[0] throw, which, like a Geocoder failure, leads into the catch
     * branch.
     */
    private fun reverseGeocode(latLngs: List<LatLng>, onComplete: Callback<String>) {
        val center = getBoundsCenter(latLngs.toList())
        val context = A2MApplication.getInstance().applicationContext
        val geocoder = Geocoder(context)
        try {
            val addresses: List<Address> =
                geocoder.getFromLocation(
                    center?.latitude ?: 0.0, center?.longitude ?: 0.0,
                    1
                )!!
            val fetchedAddress: Address = addresses[0]
            onComplete.accept(fetchedAddress.getAddressLine(0))
        } catch (e: Exception) {
            // Fall back to the Google geocoding service
            e.printStackTrace()
            val gpsTracker = GpsTracker(context)
            val curLocation = gpsTracker.location
            // Uses "lat, lng" from the zone centre, or the device's current location when there is
            // no centre.
            val points =
                if (center != null) "" + center!!.latitude + ", " + center!!.longitude else "" + curLocation?.latitude + "," + curLocation?.longitude
            val languageCode = preferenceStorage!!.languageCode
            // The lazy is read at once, so a Google service instance is created on each fallback.
            val googleServices = getGoogleServices(lazy {
                ServiceFactory.makeGoogleService(
                    GoogleServices::class.java,
                    A2MApplication.getInstance().applicationContext
                )
            })
            performRequest(
                googleServices?.getAddress(points, languageCode),
                true,
                Callback<AddressResponse> { response1 ->
                    parseAddressResponse(
                        onComplete,
                        response1
                    )
                })
        }
    }

    private fun getGoogleServices(
        googleService: kotlin.Lazy<GoogleServices?>
    ) = googleService!!.value

    /**
     * Only the first result's formatted address is used; an empty or null result list never calls
     * onComplete, leaving the address text unchanged.
     */
    private fun parseAddressResponse(onComplete: Callback<String>, response: AddressResponse) {
        if (response.resuls != null && response.resuls!!.size > 0) {
            var resultModel: ResultModel? =
                if (response.resuls == null) null else response.resuls!!.firstOrNull()
            onComplete.accept("" + resultModel?.formattedAddress)
        }
    }

    /**
     * Returns null for an empty list, because LatLngBounds build() throws when no point was
     * included.
     */
    private fun getBoundsCenter(latLngs: List<LatLng>): LatLng? {
        if (latLngs.isEmpty()) return null
        val boundsBuilder =
            LatLngBounds.Builder()
        for (latLng in latLngs) {
            boundsBuilder.include(latLng)
        }
        val bounds = boundsBuilder.build()
        return bounds.center
    }

    private fun togglePriviNia(enabled: Boolean, callback: Callback<Unit>?) {
        loading.set(true)
        dataManager!!.enablePriviNia(
            priviNia.getId(), enabled,
            { baseResponse: BaseResponse -> handleToggleResponse(enabled, callback, baseResponse) },
            { throwable: Throwable -> handleToggleError(throwable) })
    }

    /**
     * The local zone is updated before the stored list so that updatePriviNiaInList writes the new
     * enabled state. The map event carries showWatchZones, or false when no settings exist.
     */
    private fun handleToggleResponse(
        enabled: Boolean,
        callback: Callback<Unit>?,
        baseResponse: BaseResponse
    ) {
        priviNia.setEnable(enabled)
        callback?.accept(Unit)
        loading.set(false);
        updatePriviNiaInList(priviNia)
        EventBus.post(
            MapVisibilityEvent
                (if (preferenceStorage == null || preferenceStorage!!.getUserSettings() == null) false else preferenceStorage!!.getUserSettings()!!.showWatchZones))
    }

    private fun handleToggleError(e: Throwable){
        loading.set(false)
        handleError(e)
    }

    /**
     * Replaces every stored entry whose id matches; a missing list is written back as null.
     */
    private fun updatePriviNiaInList(priviNia: EditWatchZones) {
        val savedList: ArrayList<EditWatchZones>? = preferenceStorage!!.getWatchZonesDataList()
        val savedZones = if (savedList == null) 0 else savedList.size
        for (i in 0 until savedZones) {
            if (savedList!![i] != null && savedList[i]!!.getId()
                    .equals(priviNia.getId())
            ) savedList!![i] = priviNia
        }
        preferenceStorage.setWatchZonesDataList(savedList)
    }

     fun onEditClicked(){
        listener?.onItemClick(priviNia);
    }
    private fun  onToggleCompleted(unit: Unit) {
         this.notifyPropertyChanged(9)
    }

    private fun updateAddress(address: String) {
        addressText.set(address);
    }





    /**
     * Enables or disables the watch zone when [enabled] differs from its current state.
     *
     * @param enabled the new state (enabled / disabled).
     */
    fun setEnabled(enabled: Boolean) {
        // No request is sent when the state already matches, so repeated binding calls with the
        // same value are ignored.
        if (priviNia.isEnable() != enabled) {
            togglePriviNia(enabled) { unit: Unit -> onToggleCompleted(unit) }
        }


    }

}
