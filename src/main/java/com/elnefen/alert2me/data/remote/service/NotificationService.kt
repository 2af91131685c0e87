/*
 * Declares the Retrofit endpoints for the notification list: a paged, ordered fetch, marking one
 * or all notifications read, and deleting one. Each call returns an RxJava Single that emits once
 * per request, and every path is built from the companion constants.
 */
package com.elnefen.alert2me.data.remote.service

import com.elnefen.alert2me.data.remote.response.GetListNotificationResponse
import com.elnefen.alert2me.data.remote.response.base.BaseResponse
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The user's notification list.
 *
 * The interface was missing; paths are guesses from the callers:
 *   getListNotification(limit, page, order_type, order_by)  GET notifications
 *   markReadNotification(id)                                PUT notifications/{id}/read
 *   markReadAllNotification()                               PUT notifications/read-all
 *   deleteNotification(id)                                  DELETE notifications/{id}
 */
interface NotificationService {

    companion object {
        const val NOTIFICATIONS_PATH = "notifications"
        const val NOTIFICATION_ID = "id"
    }

    /**
     * Every query value is a String that Retrofit appends as given, for example limit "20" and
     * page "1" give notifications?limit=20&page=1&….
     */
    @GET(NOTIFICATIONS_PATH)
    fun getListNotification(
        @Query("limit") limit: String,
        @Query("page") page: String,
        @Query("order_type") orderType: String,
        @Query("order_by") orderBy: String
    ): Single<GetListNotificationResponse>

    @PUT("$NOTIFICATIONS_PATH/{$NOTIFICATION_ID}/read")
    fun markReadNotification(@Path(NOTIFICATION_ID) id: String): Single<BaseResponse>

    @PUT("$NOTIFICATIONS_PATH/read-all")
    fun markReadAllNotification(): Single<BaseResponse>

    /**
     * Unlike markReadNotification, the id here is an Int; Retrofit puts its string form in the
     * path, so 42 gives notifications/42.
     */
    @DELETE("$NOTIFICATIONS_PATH/{$NOTIFICATION_ID}")
    fun deleteNotification(@Path(NOTIFICATION_ID) id: Int): Single<BaseResponse>
}
