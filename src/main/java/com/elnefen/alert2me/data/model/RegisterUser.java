/*
 * Carries the fields of a sign-up request, which Gson writes under the keys given. Values are
 * stored as passed, with no trimming or checks.
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;

public final class RegisterUser {
    /**
     * Country is stored as a code string, as passed in.
     */
    @SerializedName("countryCode")

    private String countryCode;
    @SerializedName("email")

    private String email;
    @SerializedName("firstName")

    private String firstName;

    /**
     * Held and sent as plain text. Any hashing or validation, if done, is not done here.
     */
    @SerializedName("password")

    private String password;
    @SerializedName("postcode")

    private String postcode;
    @SerializedName("surname")

    private String surname;


    public String getCountryCode() {
        return this.countryCode;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPostcode() {
        return this.postcode;
    }






    public String getSurname() {
        return this.surname;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }



    public void setPassword(String password) {
        this.password = password;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }
    public void setSurname(String surname) {
        this.surname = surname;
    }
}
