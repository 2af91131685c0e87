/*
 * Declares Retrofit lookups of tracked resources by type, each returning an RxJava Single.
 */
package com.elnefen.alert2me.data.remote.service

import io.reactivex.Single
import com.elnefen.alert2me.data.model.ResourceTrackingResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface ResourceTrackingServices {

    /**
     * Both methods call the same endpoint and differ only in the default type placed in the path,
     * which a caller can override.
     */
    @GET("$RESOURCE_TRACKING_PATH/{$RESOURCE_TYPE}")
    fun getTankersTracking(
        @Path(RESOURCE_TYPE) type:String="tankers"
    ):Single<ResourceTrackingResponse>

    @GET("$RESOURCE_TRACKING_PATH/{$RESOURCE_TYPE}")
    fun getAirCraftTracking(
        @Path(RESOURCE_TYPE) type:String="aircraft"
    ):Single<ResourceTrackingResponse>

    public companion object {
        const val RESOURCE_TYPE = "resourceType"
        const val RESOURCE_TRACKING_PATH = "resource-tracking"
    }
}
