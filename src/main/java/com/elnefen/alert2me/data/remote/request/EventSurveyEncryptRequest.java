/*
 * Mutable Gson payload that carries an encrypted key and encrypted data as two strings under
 * "encryptedKey" and "encryptedData". Any constructor can build it, and either value can be
 * replaced later through its setter.
 */
package com.elnefen.alert2me.data.remote.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EventSurveyEncryptRequest {
    @SerializedName(value = "encryptedKey")
    private String encryptedKey;

    public EventSurveyEncryptRequest() {
        // Mask 3 sets bits 1 and 2, so both values fall back to null; the marker is passed as
        // null.
        this((String)null, (String)null, 3, (DefaultConstructorMarker)null);
    }

    public EventSurveyEncryptRequest(String encryptedKey, String encryptedData) {
        this.encryptedKey = encryptedKey;
        this.encryptedData = encryptedData;
    }

    public final String getEncryptedKey() {
        return this.encryptedKey;
    }

    public final void setEncryptedKey(String encryptedKey) {
        this.encryptedKey = encryptedKey;
    }

    // Arguments whose bit is set in mask take their default value
    public EventSurveyEncryptRequest(String encryptedKey, String encryptedData, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : encryptedKey, (mask & 2) != 0 ? null : encryptedData);
    }

    public final String getEncryptedData() {
        return this.encryptedData;
    }

    public final void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    /**
     * Its position after the methods does not change the JSON name, which comes from the
     * annotation.
     */
    @SerializedName(value = "encryptedData")
    private String encryptedData;
}
