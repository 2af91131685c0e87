/*
 * Gson payload pairing a refresh token with the details of an UpdateDeviceTokenRequest, which is
 * serialized as a nested "device" object; both stay null until their setters run.
 */
package com.elnefen.alert2me.data.remote.request;

import com.google.gson.annotations.SerializedName;

public final class AuthorizeLoggedUserRequest {

    @SerializedName(value = "device")
    private UpdateDeviceTokenRequest device;

    @SerializedName(value = "refreshToken")
    private String  refreshToken;

    public final UpdateDeviceTokenRequest getDevice() {
        return device;
    }

    public final String getRefreshToken() {
        return  refreshToken;
    }

    public final void setDevice(UpdateDeviceTokenRequest device) {
        this.device = device;
    }

    public final void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
