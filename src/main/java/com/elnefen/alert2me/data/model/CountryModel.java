/*
 * Maps one country entry from JSON through Gson, where each @SerializedName gives the JSON key for
 * its field, and adds selected and selectedNumber to carry selection state alongside the parsed
 * data. Timestamps stay as raw strings, with no date parsing here.
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;

public final class CountryModel {

    @SerializedName("code")
    private String code;

    @SerializedName("countryEn")
    private String countryEn;

    /**
     * Kept as the raw JSON string; null when the key is absent.
     */
    @SerializedName("deletedAt")
    private String deletedAt;

    @SerializedName("emoji")
    private String emoji;

    /**
     * A primitive, so an entry without an id parses as 0 rather than null.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("phoneCode")
    private String phoneCode;

    /**
     * No annotation, so Gson still maps these by their field names if the JSON carries them;
     * otherwise they default to false and 0.
     */
    private boolean selected;
    private int selectedNumber;

    @SerializedName("updatedAt")
    private String updatedAt;

    public final String getCode() {
        return code;
    }

    public final String getCountryEn() {
        return countryEn;
    }

    public final String getDeletedAt() {
        return deletedAt;
    }

    public final String getEmoji() {
        return emoji;
    }

    public final int getId() {
        return id;
    }

    public final String getPhoneCode() {
        return phoneCode;
    }

    public final boolean getSelected() {
        return selected;
    }

    public final int getSelectedNumber() {
        return selectedNumber;
    }

    public final String getUpdatedAt() {
        return updatedAt;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setCountryEn(String countryEn) {
        this.countryEn = countryEn;
    }

    public final void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public final void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setSelectedNumber(int selectedNumber) {
        this.selectedNumber = selectedNumber;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
