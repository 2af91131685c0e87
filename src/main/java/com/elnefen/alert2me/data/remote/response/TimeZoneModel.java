/*
 * Describes one time zone parsed by Gson, with a selected flag that can be changed through
 * setSelected.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;

public final class TimeZoneModel {

    /**
     * Gson builds this class through its no-arg constructor, so the initializer runs and id stays
     * 0 when the JSON has no "id" key.
     */
    @SerializedName("id")
    private Integer id = 0;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("timeZoneName")
    private String timeZoneName;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("deletedAt")
    private String deletedAt;

    /**
     * Defaults to false when the key is absent. The accessors are named isSelected() and
     * setSelected(), while Gson reads and writes the field by its "isSelected" key regardless of
     * them.
     */
    @SerializedName("isSelected")
    private Boolean isSelected = false;

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getDeletedAt() {
        return this.deletedAt;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getTimeZoneName() {
        return this.timeZoneName;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final Boolean isSelected() {
        return this.isSelected;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setTimeZoneName(String timeZoneName) {
        this.timeZoneName = timeZoneName;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
