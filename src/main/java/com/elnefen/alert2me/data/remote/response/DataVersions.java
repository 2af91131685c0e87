/*
 * Four version strings read from JSON, one each for countries, report-type categories, time zones
 * and translations; ConfigData carries this object under dataVersions.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;

public final class DataVersions {
    @SerializedName("countryVersion")
    private String countryVersion;

    @SerializedName("reportTypeCategoryVersion")
    private String reportTypeCategoryVersion;

    @SerializedName("timeZoneVersion")
    private String timeZoneVersion;

    @SerializedName("translationVersion")
    private String translationVersion;

    public String getCountryVersion() {
        return countryVersion;
    }

    public String getReportTypeCategoryVersion() {
        return reportTypeCategoryVersion;
    }

    public String getTimeZoneVersion() {
        return timeZoneVersion;
    }

    public String getTranslationVersion() {
        return translationVersion;
    }

    public void setCountryVersion(String countryVersion) {
        this.countryVersion = countryVersion;
    }

    public void setReportTypeCategoryVersion(String reportTypeCategoryVersion) {
        this.reportTypeCategoryVersion = reportTypeCategoryVersion;
    }

    public void setTimeZoneVersion(String timeZoneVersion) {
        this.timeZoneVersion = timeZoneVersion;
    }

    public void setTranslationVersion(String translationVersion) {
        this.translationVersion = translationVersion;
    }
}
