/*
 * Adds a user latitude and longitude to a BaseResponse reply.
 */
package com.elnefen.alert2me.data.remote.response;

import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class ProximityLocationResponse extends BaseResponse {
    /**
     * Primitive doubles default to 0.0, so missing coordinates read as latitude 0 and longitude 0,
     * which cannot be told apart from a real point there.
     */
    private double userLatitude;
    private double userLongitude;

    public final double getUserLatitude() {
        return this.userLatitude;
    }

    public final double getUserLongitude() {
        return this.userLongitude;
    }

    public final void setUserLatitude(double userLatitude) {
        this.userLatitude = userLatitude;
    }

    public final void setUserLongitude(double userLongitude) {
        this.userLongitude = userLongitude;
    }
}
