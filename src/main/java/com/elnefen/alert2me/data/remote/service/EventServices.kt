/*
 * Declares the Retrofit endpoints for event data: single events, paged lists, map tiles, community
 * summaries and highlights, event reports, fire-danger lookups, widget summaries and share links.
 * Every call returns an RxJava Single that emits one parsed response or an error once subscribed.
 * Routes are relative to the Retrofit base URL and mostly built from the companion's constants.
 * The list and map calls share the events route and differ only in the query parameters they send.
 */
package com.elnefen.alert2me.data.remote.service

import com.elnefen.alert2me.data.remote.response.EventListDataResponse
import com.elnefen.alert2me.data.remote.response.EventMapListResponse
import com.elnefen.alert2me.data.remote.response.EventReportResponse
import com.elnefen.alert2me.data.remote.response.EventResponse
import com.elnefen.alert2me.data.remote.response.EventsWidgetSummaryResponse
import com.elnefen.alert2me.data.remote.response.FireBanResponse
import com.elnefen.alert2me.data.remote.response.HighlightEventResponse
import com.elnefen.alert2me.data.remote.response.ShareEventResponse
import com.elnefen.alert2me.data.remote.response.SummaryResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface EventServices {

    companion object {
        const val EVENTS_PATH = "events"
        const val EVENTS_BY_PATH = "$EVENTS_PATH/events-by"
        const val EVENT_ID = "id"
        const val COMMUNITY_PATH = "communities"
        const val SUMMARY_PATH = "$COMMUNITY_PATH/chart/summary-events-by-locations"
        const val REPORT_PATH = "reports"
        const val SURVEY_PATH = "surveys"
    }

    /**
     * The template expands to events/{id}, so id 7 requests events/7.
     */
    @GET("$EVENTS_PATH/{$EVENT_ID}")
    fun getEventDetail(@Path(EVENT_ID) id: Int): Single<EventResponse>

    /**
     * This hits the same events route as getEventsList but sends a lat/lng pair instead of
     * order_by and order_type; page is passed as a String.
     */
    @GET(EVENTS_PATH)
    fun getEventsListSortByDistance(
        @Query("limit") limit: Int,
        @Query("page") page: String,
        @Query("lat") lat: String,
        @Query("layers") layers: String,
        @Query("filteredLayers") filteredLayers: String,
        @Query("lng") lng: String
    ): Single<EventListDataResponse>

    @GET(EVENTS_PATH)
    fun getEventsList(
        @Query("limit") limit: Int,
        @Query("page") page: String,
        @Query("order_by") order_by: String,
        @Query("layers") layers: String,
        @Query("filteredLayers") filteredLayers: String,
        @Query("order_type") order_type: String = "desc"
    ): Single<EventListDataResponse>

    /**
     * zoom has a default but comes before required parameters, so a Kotlin caller that relies on
     * it must pass layers and filteredLayers as named arguments.
     */
    @GET(EVENTS_PATH)
    fun getEventInTiles(
        @Query("tiles") tiles: String,
        @Query("zoom") zoom: Int = 5,
        @Query("layers") layers: String,
        @Query("filteredLayers") filteredLayers: String

    ): Single<EventMapListResponse>

    /**
     * issued|gte and issued|lte are literal query names carrying the lower and upper bounds on
     * issued; the same pair is sent by getHighLightEvents.
     */
    @GET(SUMMARY_PATH)
    fun getCommunitySummary(
        @Query("lat") lat: String,
        @Query("lng") lng: String,
        @Query("issued|gte") issued_gte: String,
        @Query("issued|lte") issued_lte: String
    ): Single<SummaryResponse>

    @GET(COMMUNITY_PATH)
    fun getHighLightEvents(
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("lat") lat: String,
        @Query("lng") lng: String,
        @Query("issued|gte") issued_gte: String,
        @Query("issued|lte") issued_lte: String
    ): Single<HighlightEventResponse>

    /**
     * Reports for one event come ordered by createdAt, descending, unless the caller overrides the
     * defaults.
     */
    @GET("$EVENTS_PATH/{id}/$REPORT_PATH")
    fun getEventReports(
        @Path("id") id: Long,
        @Query("order_type") order_type: String = "desc",
        @Query("order_by") order_by: String = "createdAt"
    ): Single<EventReportResponse>

    @GET("fire-dangers/get-by-location")
    fun getFireBan(
        @Query("lat") lat: String,
        @Query("lng") lng: String
    ): Single<FireBanResponse>

    /**
     * Retrofit omits null query values, so a null lat or lng is simply left out of the request.
     */
    @GET("$EVENTS_PATH/widget/summary")
    fun getWidgetEventsSummaryByLocation(
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?
    ): Single<EventsWidgetSummaryResponse>

    /**
     * This hits the same widget summary route as the location variant, selected by a regions
     * parameter instead of coordinates.
     */
    @GET("$EVENTS_PATH/widget/summary")
    fun getWidgetEventsSummaryByRegion(
        @Query("regions") regions: String
    ): Single<EventsWidgetSummaryResponse>

    /**
     * The literal events prefix matches EVENTS_PATH, so this resolves to
     * events/{eventId}/share-link.
     */
    @GET("events/{eventId}/share-link")
    fun getEventShareLink(
        @Path("eventId") eventId: Int
    ): Single<ShareEventResponse>

}
