/*
 * Gson payload for a sign-in that needs both an access token and a token secret, plus a device
 * token, a register flag and optional profile fields. The three tokens and the flag are final and
 * fixed by the constructor, while postcode, country code and the two name fields can be changed
 * later through setters.
 */
package com.elnefen.alert2me.data.remote.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoginWithTwitterRequest {

    @SerializedName(value = "accessToken")
    private final String accessToken;

    /**
     * Sent alongside accessToken; both are needed in this request, and either is null only if
     * passed as null or masked.
     */
    @SerializedName(value = "tokenSecret")
    private final String tokenSecret;

    @SerializedName(value = "deviceToken")
    private final String deviceToken;

    @SerializedName(value = "register")
    private final boolean register;

    @SerializedName(value = "postcode")
    private String postcode;

    @SerializedName(value = "countryCode")
    private String countryCode;

    @SerializedName(value = "firstName")
    private String firstName;

    @SerializedName(value = "surname")
    private String surname;

    public LoginWithTwitterRequest() {
        // Mask 255 sets all eight bits, so every string is null and register is false.
        this((String)null, (String)null, (String)null, false, (String)null, (String)null, (String)null, (String)null, 255, (DefaultConstructorMarker)null);
    }

    public LoginWithTwitterRequest(String accessToken, String tokenSecret, String deviceToken, boolean register, String postcode, String countryCode, String firstName, String surname) {
        this.accessToken = accessToken;
        this.tokenSecret = tokenSecret;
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

    public final String getTokenSecret() {
        return this.tokenSecret;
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
    public LoginWithTwitterRequest(String accessToken, String tokenSecret, String deviceToken, boolean register, String postcode, String countryCode, String firstName, String surname, int mask, DefaultConstructorMarker marker) {
        // Bits follow argument order from 1 for accessToken up to 128 for surname; the last test
        // is written as == 0 with its branches swapped, which gives the same result. For example,
        // mask 6 nulls tokenSecret and deviceToken.
        this((mask & 1) != 0 ? null : accessToken, (mask & 2) != 0 ? null : tokenSecret, (mask & 4) != 0 ? null : deviceToken, (mask & 8) != 0 ? false : register,
                (mask & 16) != 0 ? null : postcode, (mask & 32) != 0 ? null : countryCode, (mask & 64) != 0 ? null : firstName,
                (mask & 128) == 0 ? surname : null);
    }
}
