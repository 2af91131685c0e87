/*
 * Holds the current and new password, which Gson writes under the "password" and "newPassword"
 * keys of a request body. Both fields are final, so the values are fixed once the object is built.
 */
package com.elnefen.alert2me.data.remote.request;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

public final class UpdatePasswordRequest {
    @SerializedName("password")
    private final String password;
    @SerializedName("newPassword")
    private final String newPassword;

    public UpdatePasswordRequest() {
        // Mask 3 sets bits 1 and 2, so the four-argument constructor passes null for both fields
        // and ignores the marker.
        this(null, null, 3, null);
    }

    public UpdatePasswordRequest(String password, String newPassword) {
        this.password = password;
        this.newPassword = newPassword;
    }

    public final String getNewPassword() {
        return this.newPassword;
    }

    public final String getPassword() {
        return this.password;
    }

    // Bits of mask mark the arguments that fall back to null
    public UpdatePasswordRequest(String password, String newPassword, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : password, (mask & 2) != 0 ? null : newPassword);
    }
}
