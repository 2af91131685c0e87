/*
 * Maps one province to and from JSON. Alternate names let responses that use "province" and
 * "country" fill the same fields. The Expose marks only matter when Gson is built to require them:
 * then only code and id are written, and countryCode, which has no Expose, is neither read nor
 * written.
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ProvinceModel {
    /**
     * serialize = false means it is read from JSON but left out when writing, if Expose filtering
     * is on.
     */
    @Expose(serialize = false)
    @SerializedName("category")

    private String category;

    /**
     * Reads "code" or "province", and is always written back as "code".
     */
    @Expose
    @SerializedName(alternate = {"province"}, value = "code")

    private String code;


    /**
     * Reads "countryCode" or "country". With no Expose, it is skipped entirely whenever Gson
     * requires Expose.
     */
    @SerializedName(alternate = {"country"}, value = "countryCode")

    private String countryCode;




    @Expose
    @SerializedName("id")

    private int id;
    @Expose(serialize = false)
    @SerializedName("nameEn")

    private String nameEn;
    @Expose(serialize = false)
    @SerializedName("selected")

    private boolean selected;
    /**
     * "short" is a Java keyword, so the key is bound to shortName and exposed as getShort and
     * setShort.
     */
    @Expose(serialize = false)
    @SerializedName("short")

    private String shortName;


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

    public boolean getSelected() {
        return this.selected;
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

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShort(String shortName) {
        this.shortName = shortName;
    }
}
