/*
 * Holds a latitude and longitude read from "lat" and "lng"; a key absent from the body leaves its
 * value at 0.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;

public final class AddressLocation {
    /**
     * Stored as float, so coordinates keep only about seven significant digits.
     */
    @SerializedName("lat")
    private float lat;
    @SerializedName("lng")
    private float lng;

    public final float getLat() {
        return this.lat;
    }

    public final float getLng() {
        return this.lng;
    }

    public final void setLat(float lat) {
        this.lat = lat;
    }

    public final void setLng(float lng) {
        this.lng = lng;
    }
}
