/*
 * Maps a province entry for a settings widget. It has the same JSON keys as the province model,
 * but no alternate names, no Expose rules and no selection flag.
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;

public final class ProvinceSettingWidgetModel {
    @SerializedName("category")

    private String category;
    @SerializedName("code")

    private String code;
    @SerializedName("countryCode")

    private String countryCode;
    @SerializedName("id")

    private int id;


    @SerializedName("nameEn")

    private String nameEn;


    /**
     * The key "short" is a Java keyword, so it is stored in shortName and reached through getShort
     * and setShort.
     */
    @SerializedName("short")

    private String shortName;
    /**
     * Returned as received; it may be null if the key was missing.
     */
    public String getCategory() {
        return this.category;
    }

    public String getCode() {
        return this.code;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public int getId() {
        return this.id;
    }
    public String getNameEn() {
        return this.nameEn;
    }

    public String getShort() {
        return this.shortName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }


    public void setShort(String shortName) {
        this.shortName = shortName;
    }
}
