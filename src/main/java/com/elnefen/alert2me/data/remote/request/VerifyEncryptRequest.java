/*
 * Carries an encrypted key and encrypted data under the "encryptedKey" and "encryptedData" keys.
 * Both fields are final, so the values are set once in a constructor and only read afterwards.
 */
package com.elnefen.alert2me.data.remote.request;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

public final class VerifyEncryptRequest {
    @SerializedName("encryptedKey")
    private final String encryptedKey;
    @SerializedName("encryptedData")
    private final String encryptedData;

    public VerifyEncryptRequest() {
        // Mask 3 covers both bits, so both fields end up null.
        this(null, null, 3, null);
    }

    public VerifyEncryptRequest(String encryptedKey, String encryptedData) {
        this.encryptedKey = encryptedKey;
        this.encryptedData = encryptedData;
    }

    public final String getEncryptedData() {
        return this.encryptedData;
    }

    public final String getEncryptedKey() {
        return this.encryptedKey;
    }

    // Bits of mask mark the arguments that fall back to null
    public VerifyEncryptRequest(String encryptedKey, String encryptedData, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 keeps encryptedKey as passed and replaces only encryptedData with
        // null.
        this((mask & 1) != 0 ? null : encryptedKey, (mask & 2) != 0 ? null : encryptedData);
    }
}
