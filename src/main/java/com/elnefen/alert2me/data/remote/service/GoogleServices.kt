/*
 * Declares Retrofit calls to the Google Maps web services for reverse geocoding, place text search
 * and place-id lookup, each returning an RxJava Single. Each method gives its key query parameter
 * a default, so callers that omit it send that default.
 */
package com.elnefen.alert2me.data.remote.service

import com.elnefen.alert2me.data.remote.response.AddressResponse
import com.elnefen.alert2me.data.remote.response.AddressTextSearchResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface GoogleServices {
    /**
     * The leading slash resolves against the host root. latlng is passed as one preformatted
     * string, and sensor defaults to false.
     */
    @GET("/maps/api/geocode/json")
    fun getAddress(
        @Query("latlng") latlng: String,
        @Query("language") language: String,
        @Query("sensor") sensor: Boolean = false,
        @Query("key") key: String = "YOUR_GOOGLE_API_KEY"
    ): Single<AddressResponse>

    @GET("/maps/api/place/textsearch/json")
    fun textSearch(
        @Query("query") query: String,
        @Query("key") key: String = "YOUR_GOOGLE_API_KEY"
    ): Single<AddressTextSearchResponse>

    /**
     * With no leading slash, this path is appended to the base URL's path rather than the host
     * root.
     */
    @GET("maps/api/geocode/json")
    fun getAddressByPlaceId(
        @Query("place_id")placeId: String,
        @Query("key") key: String = "YOUR_GOOGLE_API_KEY"
    ): Single<AddressResponse>
}
