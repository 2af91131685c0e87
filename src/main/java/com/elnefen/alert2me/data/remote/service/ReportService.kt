/*
 * Declares the Retrofit endpoints for reports: category sync, multipart report creation
 * (standalone or under an event), paged listing, media, votes, details, violation flags and
 * re-uploading files. Each call returns an RxJava Single, so the request is sent only when
 * subscribed. URL templates come from the companion constants, whose placeholder names must match
 * the @Path names.
 */
package com.elnefen.alert2me.data.remote.service

import io.reactivex.Single
import com.elnefen.alert2me.data.remote.response.CreateReportResponse
import com.elnefen.alert2me.data.remote.response.ReportCategoriesResponse
import com.elnefen.alert2me.data.remote.response.ReportDetailsResponse
import com.elnefen.alert2me.data.remote.response.ReportListResponse
import com.elnefen.alert2me.data.remote.response.ReportMediaResponse
import com.elnefen.alert2me.data.remote.response.ReportViolationResponse
import com.elnefen.alert2me.data.remote.response.VoteResponse
import com.elnefen.alert2me.data.remote.response.base.BaseResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.ArrayList

interface ReportService {

    /**
     * The empty default still sends clientVersion with an empty value, because Retrofit omits only
     * null query values.
     */
    @GET("$CATEGORIES_PATH/sync")
    fun getReportCategory(
        @Query("clientVersion") version: String=""
    ):Single<ReportCategoriesResponse>

    /**
     * Each text field is its own RequestBody part. relatedId is left out of the request when null.
     * Each element of files is added as a separate part carrying its own name and headers.
     */
    @Multipart
    @POST(REPORT_PATH)
    fun createReport(
        @Part("reportTypeId") reportTypeId: RequestBody,
        @Part("pastMinutes") pastMinutes: RequestBody,
        @Part("reportGroup") reportGroup: RequestBody,
        @Part("content") content: RequestBody,
        @Part("otherLocation") otherLocation: RequestBody,
        @Part("address") address: RequestBody,
        @Part("location") location: RequestBody,
        @Part("postCode") postCode: RequestBody,
        @Part("state") state: RequestBody,
        @Part("country") country: RequestBody,
        @Part("geom") geom: RequestBody,
        @Part("userAddress") userAddress: RequestBody,
        @Part("userLocation") userLocation: RequestBody,
        @Part("userPostCode") userPostCode: RequestBody,
        @Part("userState") userState: RequestBody,
        @Part("userCountry") userCountry: RequestBody,
        @Part("userGeom") userGeom: RequestBody,
        @Part("isPublic") isPublic: RequestBody,
        @Part("relatedId") relatedId: RequestBody? = null,
        @Part files: ArrayList<MultipartBody.Part>
    ):Single<CreateReportResponse>

    /**
     * EVENTS_PATH has no leading slash, so this URL resolves against the base URL's path, while
     * the /reports paths resolve from the host root. Takes the same parts as createReport but has
     * no relatedId.
     */
    @Multipart
    @POST("$EVENTS_PATH/{$EVENTS_ID}$REPORT_PATH")
    fun createEventReport(
        @Path(EVENTS_ID) eventId: Long,
        @Part("reportTypeId") reportTypeId: RequestBody,
        @Part("pastMinutes") pastMinutes: RequestBody,
        @Part("reportGroup") reportGroup: RequestBody,
        @Part("content") content: RequestBody,
        @Part("otherLocation") otherLocation: RequestBody,
        @Part("address") address: RequestBody,
        @Part("location") location: RequestBody,
        @Part("postCode") postCode: RequestBody,
        @Part("state") state: RequestBody,
        @Part("country") country: RequestBody,
        @Part("geom") geom: RequestBody,
        @Part("userAddress") userAddress: RequestBody,
        @Part("userLocation") userLocation: RequestBody,
        @Part("userPostCode") userPostCode: RequestBody,
        @Part("userState") userState: RequestBody,
        @Part("userCountry") userCountry: RequestBody,
        @Part("userGeom") userGeom: RequestBody,
        @Part("isPublic") isPublic: RequestBody,
        @Part files: ArrayList<MultipartBody.Part>
    ):Single<CreateReportResponse>

    /**
     * page is sent as a string and order_type defaults to descending, but order_by has no default
     * and must be supplied.
     */
    @GET("$REPORT_PATH/$LIST_PATH")
    fun getReportsList(
        @Query("limit") limit:Int,
        @Query("page") page: String,
        @Query("order_by") order_by:String,
        @Query("order_type") order_type:String="desc"
    ):Single<ReportListResponse>

    /**
     * Hits the same list endpoint as getReportsList but sends lat and lng instead of ordering
     * fields.
     */
    @GET("$REPORT_PATH/$LIST_PATH")
    fun getReportsListSortByDistance(
        @Query("limit") limit:Int,
        @Query("page") page: String,
        @Query("lat") lat:String,
        @Query("lng") lng:String
    ):Single<ReportListResponse>

    @GET("$REPORT_PATH/{$REPORT_ID}/related-media")
    fun getReportRelatedMedia(
        @Path(REPORT_ID) reportId: Int,
        @Query("order_type") order_type:String="desc",
        @Query("order_by") order_by:String="createdAt"
    ):Single<ReportMediaResponse>

    /**
     * Sends the vote type as a form field, and removeVoteReport undoes it with DELETE on the same
     * path. Both bind a literal id placeholder rather than REPORT_ID.
     */
    @FormUrlEncoded
    @POST("$REPORT_PATH/{id}/vote")
    fun voteReport(
        @Path(value = "id") id:Int,
        @Field("type") type:String
        ):Single<VoteResponse>

    @DELETE("$REPORT_PATH/{id}/vote")
    fun removeVoteReport(
        @Path(value = "id") id:Int,
    ):Single<VoteResponse>

    @GET("$REPORT_PATH/{$REPORT_ID}")
    fun getReportDetails(
        @Path(REPORT_ID) reportId: Int
    ): Single<ReportDetailsResponse>

    @GET("$REPORT_PATH/violation-types")
    fun getViolationTypes():Single<ReportViolationResponse>

    /**
     * The id fills the media segment of the path, so it names a media item rather than a report.
     */
    @FormUrlEncoded
    @POST("$REPORT_PATH/media/{id}/report-violation")
    fun reportViolation(
        @Path("id") relatedId: Int,
        @Field("violationTypeId") typeId: Int
    ):Single<BaseResponse>

    /**
     * Sends only file parts, using PUT, to an existing report's URL.
     */
    @Multipart
    @PUT("$REPORT_PATH/{$REPORT_ID}")
    fun reuploadFailedImagesForReport(
        @Path(REPORT_ID) reportId: Int,
        @Part files: ArrayList<MultipartBody.Part>
    ):Single<CreateReportResponse>


public companion object {
        const val REPORT_ID = "reportId"
        const val EVENTS_ID = "eventId"
        const val EVENTS_PATH = "events"
        const val REPORT_PATH = "/reports"
        const val CATEGORIES_PATH = "/report-type-categories"
        const val LIST_PATH = "list"

    }
}
