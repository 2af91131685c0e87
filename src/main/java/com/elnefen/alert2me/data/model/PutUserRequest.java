/*
 * Builds the body of a user update request. cloneFromUser fills most fields from a User, and the
 * setters adjust single fields before Gson writes it out under the keys given.
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.text.StringsKt;

/**
 * One instance can be filled by cloneFromUser and then changed through setters; later calls
 * overwrite the copied values.
 */
public final class PutUserRequest {
    @SerializedName("activeStatus")

    private String activeStatus;


    @SerializedName("deviceId")

    private String deviceId;
    @SerializedName("email")

    private String email;
    @SerializedName("firstName")

    private String firstName;
    /**
     * A long, unlike the int ids of the other models here, so getId on User must fit in a long.
     */
    @SerializedName("id")

    private long id;
    @SerializedName("image")

    private String image;
    @SerializedName("newPassword")

    private String newPassword;
    @SerializedName("password")

    private String password;


    @SerializedName("phone")

    private String phone;

    @SerializedName("phoneCode")

    private String phoneCode;
    @SerializedName("postcode")

    private String postcode;
    @SerializedName("surname")

    private String surname;

    /**
     * Takes user's values field by field; user must not be null, or the first getId call throws
     * NullPointerException. activeStatus is not copied, so it keeps whatever value was set before.
     */
    public final void cloneFromUser(User user) {
        this.id = user.getId();
        String userEmail = user.getEmail();
        this.email = userEmail != null ? StringsKt.trim((CharSequence) userEmail).toString() : null;
        this.firstName = user.getFirstName();
        // Both the current and the new password are copied as they are, so the request carries
        // both.
        this.password = user.getPassword();
        this.postcode = user.getPostcode();
        this.surname = user.getSurname();
        this.deviceId = user.getDeviceId();
        this.newPassword = user.getNewPassword();
        this.image = user.getImage();
        // Phone is read from getPhoneNumber but written under the JSON key "phone".
        this.phone = user.getPhoneNumber();
        this.phoneCode = user.getPhoneCode();
    }


    public String getActiveStatus() {
        return this.activeStatus;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFirstName() {
        return this.firstName;
    }


    public long getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getNewPassword() {
        return this.newPassword;
    }


    public String getPassword() {
        return this.password;
    }




    public String getPhone() {
        return this.phone;
    }



    public String getPhoneCode() {
        return this.phoneCode;
    }

    public String getPostcode() {
        return this.postcode;
    }

    public String getSurname() {
        return this.surname;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }



    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }


    public void setPassword(String password) {
        this.password = password;
    }



    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }
}
