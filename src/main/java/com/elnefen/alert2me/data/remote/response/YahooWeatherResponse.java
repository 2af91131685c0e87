/*
 * Gson-mapped weather reply with current_observation and location objects; with no setters, only
 * Gson fills them, and each stays null when its key is absent.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;

public final class YahooWeatherResponse {
    @SerializedName("current_observation")
    private CurrentObservation current_observation;
    @SerializedName("location")
    private Location location;

    public final CurrentObservation getCurrent_observation() {
        return this.current_observation;
    }

    public final Location getLocation() {
        return this.location;
    }
}
