/*
 * Summary response pairing per-country records with a single international total, both read from
 * JSON beside the BaseResponse fields.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

import java.util.ArrayList;

public final class CovidSummaryResponse extends BaseResponse {
    @Expose
    @SerializedName("country")
    private ArrayList<CovidCountrySummary> countryDataSummary;

    @Expose
    @SerializedName("international")
    private CovidInternationalSummary internationalSummary;

    public ArrayList<CovidCountrySummary> getCountryDataSummary() {
        return this.countryDataSummary;
    }

    public CovidInternationalSummary getInternationalSummary() {
        return this.internationalSummary;
    }

    public void setCountryDataSummary(ArrayList<CovidCountrySummary> countryDataSummary) {
        this.countryDataSummary = countryDataSummary;
    }

    public void setInternationalSummary(CovidInternationalSummary covidInternationalSummary) {
        this.internationalSummary = covidInternationalSummary;
    }

}
