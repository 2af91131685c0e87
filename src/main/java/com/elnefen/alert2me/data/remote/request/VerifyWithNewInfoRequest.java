/*
 * Collects a verification code together with country code, email, names, password and postcode,
 * each under the JSON key named in its annotation. Unlike the other request classes, its fields
 * are mutable and there is no constructor taking values. A caller therefore creates the object
 * empty and fills it through the setters before it is sent.
 */
package com.elnefen.alert2me.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Only the implicit no-argument constructor exists, so every field stays null until its setter is
 * called.
 */
public final class VerifyWithNewInfoRequest {
    @SerializedName("code")
    private String code;
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("email")
    private String email;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("password")
    private String password;
    @SerializedName("postcode")
    private String postcode;
    @SerializedName("surname")
    private String surname;

    public final String getCode() {
        return this.code;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getPostcode() {
        return this.postcode;
    }

    public final String getSurname() {
        return this.surname;
    }

    /**
     * The setters only assign the value and do no checks; passing null clears a field.
     */
    public final void setCode(String code) {
        this.code = code;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public final void setSurname(String surname) {
        this.surname = surname;
    }
}
