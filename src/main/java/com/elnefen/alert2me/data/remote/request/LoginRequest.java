/*
 * Immutable Gson payload for an email and password login that also carries a device token; all
 * three fields are final and are set only by a constructor.
 */
package com.elnefen.alert2me.data.remote.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoginRequest {

    @SerializedName(value = "email")
    private final String email;

    @SerializedName(value = "password")
    private final String password;

    @SerializedName(value = "deviceToken")
    private final String deviceToken;

    public LoginRequest() {
        // Mask 7 sets bits 1, 2 and 4, defaulting all three strings to null.
        this((String)null, (String)null, (String)null, 7, (DefaultConstructorMarker)null);
    }

    public LoginRequest(String email, String password, String deviceToken) {
        this.email = email;
        this.password = password;
        this.deviceToken = deviceToken;
    }

    public final String getEmail() {
        return email;
    }

    public final String getPassword() {
        return password;
    }

    public final String getDeviceToken() {
        return deviceToken;
    }

    // Arguments whose bit is set in mask take their default value
    public LoginRequest(String email, String password, String deviceToken, int mask, DefaultConstructorMarker marker) {
        // Each argument owns one bit: 1 for email, 2 for password, 4 for deviceToken. For example,
        // mask 5 keeps only password.
        this((mask & 1) != 0 ? null : email, (mask & 2) != 0 ? null : password, (mask & 4) != 0 ? null : deviceToken);
    }

}
