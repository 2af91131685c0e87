/*
 * Carries the app-wide settings read from the server config. Gson binds each field through its
 * @SerializedName key, and plain getters and setters expose the fields. It implements
 * Serializable, so a whole config can go through Java serialization as one object.
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * App settings from the server config ("app"): where images live, the radii (in km) of the near-me
 * circle and of an accurate report, the state limit, ads, and the terms and support pages.
 */
public final class AppConfig implements Serializable {
    /**
     * Each annotation value is the JSON key: renaming a field does no harm, but changing a key
     * stops that setting from being read.
     */
    @SerializedName("imagePath")
    private String imagePath;

    /**
     * When a key is missing, the numbers keep their default 0 and isAds its default false.
     */
    @SerializedName("nearMeRadius")
    private int nearMeRadius;

    @SerializedName("reportAccurateRadius")
    private int reportAccurateRadius;

    @SerializedName("maxStateNumber")
    private int maxStateNumber;

    /**
     * The getter is isAds() and the setter is setAds, without the is prefix.
     */
    @SerializedName("isAds")
    private boolean isAds;

    /**
     * Both page addresses stay plain strings; nothing here checks their form.
     */
    @SerializedName("termsAndConditionUrl")
    private String termsAndConditionUrl;

    @SerializedName("supportUrl")
    private String supportUrl;

    public final String getImagePath() {
        return imagePath;
    }

    public final int getNearMeRadius() {
        return nearMeRadius;
    }

    public final int getReportAccurateRadius() {
        return reportAccurateRadius;
    }

    public final int getMaxStateNumber() {
        return maxStateNumber;
    }

    public final boolean isAds() {
        return isAds;
    }

    public final String getTermsAndConditionUrl() {
        return termsAndConditionUrl;
    }

    public final String getSupportUrl() {
        return supportUrl;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final void setNearMeRadius(int nearMeRadius) {
        this.nearMeRadius = nearMeRadius;
    }

    public final void setReportAccurateRadius(int reportAccurateRadius) {
        this.reportAccurateRadius = reportAccurateRadius;
    }

    public final void setMaxStateNumber(int maxStateNumber) {
        this.maxStateNumber = maxStateNumber;
    }

    public final void setAds(boolean isAds) {
        this.isAds = isAds;
    }

    public final void setTermsAndConditionUrl(String termsAndConditionUrl) {
        this.termsAndConditionUrl = termsAndConditionUrl;
    }

    public final void setSupportUrl(String supportUrl) {
        this.supportUrl = supportUrl;
    }
}
