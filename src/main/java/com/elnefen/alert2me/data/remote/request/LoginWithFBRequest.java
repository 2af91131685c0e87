/*
 * Gson payload for a token-based sign-in: an access token and a device token, a register flag, and
 * optional profile fields for postcode, country code, first name and surname. The tokens and the
 * flag are final and fixed by the constructor. The four profile fields stay mutable through
 * setters, so they can be filled in after construction.
 */
package com.elnefen.alert2me.data.remote.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoginWithFBRequest {

    @SerializedName(value = "accessToken")
    private final String accessToken;

    @SerializedName(value = "deviceToken")
    private final String deviceToken;

    /**
     * A primitive boolean, so Gson always writes it; it becomes false when mask bit 4 is set.
     */
    @SerializedName(value = "register")
    private final boolean register;

    /**
     * Each profile field is null when the constructor receives null or when its mask bit is set.
     */
    @SerializedName(value = "postcode")
    private String postcode;

    @SerializedName(value = "countryCode")
    private String countryCode;

    @SerializedName(value = "firstName")
    private String firstName;

    @SerializedName(value = "surname")
    private String surname;

    public LoginWithFBRequest() {
        // Mask 127 sets all seven bits, so every string is null and register is false.
        this((String)null, (String)null, false, (String)null, (String)null, (String)null, (String)null, 127, (DefaultConstructorMarker)null);
    }

    public LoginWithFBRequest(String accessToken, String deviceToken, boolean register, String postcode, String countryCode, String firstName, String surname) {
        this.accessToken = accessToken;
        this.deviceToken = deviceToken;
        this.register = register;
        this.postcode = postcode;
        this.countryCode = countryCode;
        this.firstName = firstName;
        this.surname = surname;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getDeviceToken() {
        return this.deviceToken;
    }

    public final boolean getRegister() {
        return this.register;
    }

    public final String getPostcode() {
        return this.postcode;
    }

    public final void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final String getSurname() {
        return this.surname;
    }

    public final void setSurname(String surname) {
        this.surname = surname;
    }

    // Arguments whose bit is set in mask take their default value
    public LoginWithFBRequest(String accessToken, String deviceToken, boolean register, String postcode, String countryCode, String firstName, String surname, int mask, DefaultConstructorMarker marker) {
        // Bits follow argument order: 1 accessToken, 2 deviceToken, 4 register, 8 postcode, 16
        // countryCode, 32 firstName, 64 surname. For example, mask 96 nulls only the two name
        // fields.
        this((mask & 1) != 0 ? null : accessToken, (mask & 2) != 0 ? null : deviceToken, (mask & 4) != 0 ? false : register, (mask & 8) != 0 ? null : postcode,
                (mask & 16) != 0 ? null : countryCode, (mask & 32) != 0 ? null : firstName, (mask & 64) != 0 ? null : surname);
    }
}
