/*
 * Wraps an air quality reply: a status string beside an AirQualityData payload, which is null when
 * "data" is absent.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;

public final class AirQualityResponse {
    @SerializedName("data")
    private AirQualityData data;
    @SerializedName("status")
    private String status;

    public final AirQualityData getData() {
        return this.data;
    }

    public final String getStatus() {
        return this.status;
    }
}
