/*
 * Gson-mapped holder of a person's first name, surname and image strings, with getUser copying
 * them into a User model.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.model.User;

public final class UserEvent {
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("surname")
    @Expose
    private String surname;

    @SerializedName("image")
    @Expose
    private String image;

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

    public final String getImage() {
        return this.image;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    /**
     * Builds a new User on every call and copies in the three strings, so changing the returned
     * User leaves this object untouched.
     */
    public final User getUser() {
        // Every other field keeps its default (null, id 0), so callers must not rely on other User
        // fields from this object.
        User user = new User();
        user.setFirstName(this.firstName);
        user.setSurname(this.surname);
        user.setImage(this.image);
        return user;
    }
}
