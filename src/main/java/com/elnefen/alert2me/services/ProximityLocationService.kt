/*
 * Sends each location update from BaseLocationService to the server as a ProximityZone. Every
 * call, including the first call with a null location during onCreate, saves the location locally.
 * It then fills the stored zone, or a new one, with coordinates, accuracy, movement label, speed
 * and provider, and posts it through createUpdateProximity under the device id. Only a successful
 * response writes the zone back to storage.
 */
package com.elnefen.alert2me.services

import android.content.Intent
import android.location.Location
import android.util.Log

import com.elnefen.alert2me.data.SharedPreferenceStorage
import com.elnefen.alert2me.data.model.ProximityZone
import com.elnefen.alert2me.data.remote.response.base.BaseResponse
import com.elnefen.alert2me.data.remote.service.DeviceServices
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.helpers.RequestHelper

import location.activity.MovementState

import app.util.GpsTracker

class ProximityLocationService : BaseLocationService() {


    companion object {
        var lastIntent: Intent? = null

        /**
         * Failed responses leave the stored zone unchanged.
         */
        private fun handleUpdateResponse(
            self: ProximityLocationService,
            proximity: ProximityZone,
            response: BaseResponse
        ) {
            if (response.success) {
                Log.d("Proxy App", "Updated location successfully")
                self.storage.proximityApp = proximity
            }
        }

        private fun logError(entity: ErrorEntity) {
            // A null message is logged as an empty string.
            Log.e("Proxy App", entity.message ?: "")
        }
    }

    /**
     * Both lazies are first resolved inside onLocationUpdate, which base onCreate already calls.
     */
    private val storage by lazy(SharedPreferenceStorageFactory)
    private val deviceServices by lazy(DeviceServicesFactory)
    private val logTag = "Proxy App"

    init {
        Log.d(logTag,"Init Starting Service")
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Log.d(logTag, "onStartCommand... (PROXY LOCATION SERVICE)")
        // If the process is killed after starting, the system restarts the service and redelivers
        // the last intent.
        return START_REDELIVER_INTENT
    }

    override fun onLocationUpdate(location: Location?, movement: MovementState) {
        super.onLocationUpdate(location, movement)
        Log.d(logTag, "Updating location :: ProximityLocationService >>>>>>>>>>>>>>")
        storage.saveCurrentUserLocation(location)
        val proximity = storage.proximityApp ?: ProximityZone()
        // With no stored device info this becomes the string "null", because toString is called on
        // the null id.
        val deviceId = storage.deviceInfo?.id.toString()

        var latitude = location?.latitude ?: 0.0
        var longitude = location?.longitude ?: 0.0

        // A 0.0/0.0 pair means no location. For example, the null call from onCreate gives 0.0 and
        // 0.0, so GpsTracker is asked, and zeros are sent only if it has nothing either.
        if(latitude == 0.0 && longitude == 0.0){
            Log.d(logTag, "NO LOCATION CALLING GPS (PROXY LS)")
            val appContext = applicationContext
            val gps = GpsTracker(appContext)
            gps.location?.let{
                latitude = it.latitude
                longitude = it.longitude
            }
        }

        proximity.latitude = latitude
        proximity.longitude = longitude
        // Accuracy and provider always come from the original argument, so after a GPS fallback
        // they are 0 and null.
        proximity.accuracy = location?.accuracy ?: 0f
        proximity.movement = movement.label
        // A fix with speed 3.5 is sent as "3.5", and a null location as "0".
        proximity.speed = (location?.speed ?: 0).toString()
        proximity.provider = location?.provider
        Log.d(logTag, "UPDATE REQUEST >>> ProximityLocationService:OnLocationUpdate")
        Log.d(logTag, "UPDATE REQUEST >>> createUpdateProximity (Proxy LS)")

        RequestHelper.makeRequest<BaseResponse>(
            deviceServices?.createUpdateProximity(deviceId, proximity),
            responseConsumer = { response ->
                handleUpdateResponse(this, proximity, response)
            },
            errorConsumer = { entity ->
                logError(entity)
            }
        )
    }

}
