package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;

/**
 * The "location" object of a Yahoo weather answer. Filled only by Gson.
 */
public final class Location {
    @SerializedName("city")
    private String city;

    public final String getCity() {
        return this.city;
    }
}
