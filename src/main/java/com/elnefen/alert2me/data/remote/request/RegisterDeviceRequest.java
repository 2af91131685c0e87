/*
 * Builds the device-registration body from a push token and fills in the platform, the model and
 * the OS release from the running device when it is constructed.
 */
package com.elnefen.alert2me.data.remote.request;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the device registration: the push token plus what kind of device sends it.
 */
public final class RegisterDeviceRequest {
    @SerializedName("deviceToken")
    private String deviceToken;

    @SerializedName("platform")
    private String platform = "android";

    /**
     * Field initialisers run before the constructor body, so each instance reads these values from
     * Build once, and they have no setters.
     */
    @SerializedName("deviceName")
    private String deviceName = Build.MODEL;

    @SerializedName("osVersion")
    private String osVersion = Build.VERSION.RELEASE;

    public RegisterDeviceRequest(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public final String getDeviceToken() {
        return deviceToken;
    }

    public final String getPlatform() {
        return platform;
    }

    public final String getDeviceName() {
        return deviceName;
    }

    public final String getOsVersion() {
        return osVersion;
    }
}
