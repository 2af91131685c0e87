/*
 * Top-level Gson shape for the country list response: the JSON "data" array becomes a list of
 * CountryModel, next to a "latestVersion" string. Either field is null when its key is missing.
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class CountryRootData {

    @SerializedName("data")
    private ArrayList<CountryModel> data;

    @SerializedName("latestVersion")
    private String latestVersion;

    public final ArrayList<CountryModel> getData() {
        return this.data;
    }

    public final String getLatestVersion() {
        return this.latestVersion;
    }

    public final void setData(ArrayList<CountryModel> data) {
        this.data = data;
    }

    public final void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }
}
