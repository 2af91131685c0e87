package com.elnefen.core.remote.service

import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Swaps an expired access token for a new pair.
 *
 * The interface was missing; path and fields are guesses from the callers:
 *   resetToken(token, refreshToken)  POST access/refresh-token  form token, refreshToken
 *                                    -> data {accessToken, refreshToken}
 */
interface TokenService {

    @FormUrlEncoded
    @POST("access/refresh-token")
    fun resetToken(
        @Field("token") token: String?,
        @Field("refreshToken") refreshToken: String?
    ): Single<ResetTokenResponse>
}
