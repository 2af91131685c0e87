package com.elnefen.alert2me.data.remote.service

import com.elnefen.alert2me.data.remote.response.GetInboxResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The user's inbox.
 *
 * The interface was missing; path is a guess from the caller:
 *   getListInbox(limit, page)  GET inbox?limit&page
 */
interface InboxService {

    @GET("inbox")
    fun getListInbox(
        @Query("limit") limit: String,
        @Query("page") page: String
    ): Single<GetInboxResponse>
}
