package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The device as registered with the server ("device" in the register reply). id 0 means not
 * registered; its decimal form is the deviceId the device endpoints take.
 */
public final class DeviceInfo implements Serializable {
    @SerializedName("id")
    private long id;

    @SerializedName("token")
    private String token;

    public final long getId() {
        return id;
    }

    public final String getToken() {
        return token;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
