package com.elnefen.alert2me.data.remote.service

import com.elnefen.alert2me.data.remote.response.GetCommentResponse
import com.elnefen.alert2me.data.remote.response.PostCommentResponse
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Comments on events and on reports.
 *
 * The interface was missing; paths are guesses from the callers:
 *   getEventComment(id)                      GET  events/{id}/comments
 *   postComment(id, userId, comment)         POST events/{id}/comments   form userId, comment
 *   getReportComment(id)                     GET  reports/{id}/comments
 *   postReportComment(id, userId, comment)   POST reports/{id}/comments  form userId, comment
 */
interface CommentService {

    companion object {
        const val ID = "id"
    }

    @GET("events/{$ID}/comments")
    fun getEventComment(@Path(ID) eventId: Int): Single<GetCommentResponse>

    @FormUrlEncoded
    @POST("events/{$ID}/comments")
    fun postComment(
        @Path(ID) eventId: Int,
        @Field("userId") userId: String,
        @Field("comment") comment: String
    ): Single<PostCommentResponse>

    @GET("reports/{$ID}/comments")
    fun getReportComment(@Path(ID) reportId: Int): Single<GetCommentResponse>

    @FormUrlEncoded
    @POST("reports/{$ID}/comments")
    fun postReportComment(
        @Path(ID) reportId: Int,
        @Field("userId") userId: String,
        @Field("comment") comment: String
    ): Single<PostCommentResponse>
}
