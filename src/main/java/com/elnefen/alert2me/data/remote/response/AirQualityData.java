/*
 * Holds an air quality index and the dominant pollutant name; the index starts at 0 and stays 0
 * when "aqi" is absent.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;

public final class AirQualityData {
    @SerializedName("aqi")
    private final Integer aqi = 0;
    @SerializedName("dominentpol")
    private String dominentpol;

    public final Integer getAqi() {
        return this.aqi;
    }

    public final String getDominentpol() {
        return this.dominentpol;
    }
}
