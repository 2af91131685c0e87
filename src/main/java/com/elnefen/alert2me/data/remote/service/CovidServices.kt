package com.elnefen.alert2me.data.remote.service

import com.elnefen.alert2me.data.remote.response.CovidSummaryResponse
import io.reactivex.Single
import retrofit2.http.GET

/**
 * COVID-19 figures for the region help screen.
 *
 * The interface was missing; path is a guess from the caller:
 *   getWorldSummary()  GET covid/summary
 */
interface CovidServices {

    @GET("covid/summary")
    fun getWorldSummary(): Single<CovidSummaryResponse>
}
