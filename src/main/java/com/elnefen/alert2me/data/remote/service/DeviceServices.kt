package com.elnefen.alert2me.data.remote.service

import app.privinia.PriviNiaViewModel
import com.elnefen.alert2me.data.model.ProximityZone
import com.elnefen.alert2me.data.remote.request.UpdateDeviceTokenRequest
import com.elnefen.alert2me.data.remote.response.base.BaseResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Device endpoints: push token changes, the proximity zone and the watch-zone area update.
 *
 * The interface was missing; paths and shapes are guesses from the callers:
 *   updateDeviceToken(request)           PUT  devices/token                 JSON UpdateDeviceTokenRequest
 *   createUpdateProximity(deviceId, z)   POST devices/{deviceId}/proximity  JSON ProximityZone
 *   updateMultiPriviNia(userId, body)    PUT  access/users/{userId}/watchzones  JSON {data:[...]}
 */
interface DeviceServices {

    companion object {
        const val DEVICES_PATH = "devices"
        const val DEVICE_ID = "deviceId"
        const val USER_ID = "userId"
    }

    @PUT("$DEVICES_PATH/token")
    fun updateDeviceToken(@Body request: UpdateDeviceTokenRequest): Single<BaseResponse>

    @POST("$DEVICES_PATH/{$DEVICE_ID}/proximity")
    fun createUpdateProximity(
        @Path(DEVICE_ID) deviceId: String,
        @Body proximityZone: ProximityZone
    ): Single<BaseResponse>

    @PUT("access/users/{$USER_ID}/watchzones")
    fun updateMultiPriviNia(
        @Path(USER_ID) userId: String,
        @Body request: PriviNiaViewModel.MultiPriviNiaRequest
    ): Single<BaseResponse>
}
