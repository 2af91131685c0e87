/*
 * Immutable Gson payload that carries an encrypted key and encrypted data under "encryptedKey" and
 * "encryptedData"; with no setters, both values are fixed when the object is constructed.
 */
package com.elnefen.alert2me.data.remote.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdatePasswordEncryptRequest {
    @SerializedName(value = "encryptedKey")
    private final String encryptedKey;
    @SerializedName(value = "encryptedData")
    private final String encryptedData;

    public UpdatePasswordEncryptRequest() {
        // Mask 3 defaults both arguments, leaving a request whose two fields are permanently null.
        this((String)null, (String)null, 3, (DefaultConstructorMarker)null);
    }

    public UpdatePasswordEncryptRequest(String encryptedKey, String encryptedData) {
        this.encryptedKey = encryptedKey;
        this.encryptedData = encryptedData;
    }

    public final String getEncryptedKey() {
        return this.encryptedKey;
    }

    // Arguments whose bit is set in mask take their default value
    public UpdatePasswordEncryptRequest(String encryptedKey, String encryptedData, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 covers encryptedKey and bit 2 covers encryptedData; for example, mask 1 keeps
        // only the data.
        this((mask & 1) != 0 ? null : encryptedKey, (mask & 2) != 0 ? null : encryptedData);
    }

    public final String getEncryptedData() {
        return this.encryptedData;
    }

}
