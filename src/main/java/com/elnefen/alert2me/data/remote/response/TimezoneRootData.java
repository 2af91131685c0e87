/*
 * Pairs the list of TimeZoneModel entries with a "latestVersion" string from the same JSON object.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class TimezoneRootData {

    /**
     * Kept as the raw string sent by the server; this class neither parses nor compares it.
     */
    @SerializedName("latestVersion")
    private String latestVersion;

    @SerializedName("data")
    private ArrayList<TimeZoneModel> data;

    public final ArrayList<TimeZoneModel> getData() {
        return this.data;
    }

    public final String getLatestVersion() {
        return this.latestVersion;
    }

    public final void setData(ArrayList<TimeZoneModel> data) {
        this.data = data;
    }

    public final void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }
}
