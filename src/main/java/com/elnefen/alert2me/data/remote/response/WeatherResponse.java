/*
 * Holds a DataWeather list and a count under the JSON keys data and count, both fixed once set;
 * nothing checks that count equals the list size.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WeatherResponse {
    @SerializedName("data")
    private final List<DataWeather> data;
    @SerializedName("count")
    private final int count;

    public WeatherResponse(List<DataWeather> data, int count) {
        this.data = data;
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    public final List<DataWeather> getData() {
        return this.data;
    }
}
