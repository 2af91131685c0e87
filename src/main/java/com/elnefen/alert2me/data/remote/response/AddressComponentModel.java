/*
 * Maps one address part of a geocoding result: a long name, a short name and the list of type tags
 * read from the "types" key.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class AddressComponentModel {
    @SerializedName("long_name")
    private String longName;
    @SerializedName("short_name")
    private String shortName;
    /**
     * AddressResponse compares only the first entry of this list with an AddressType value, so the
     * order of the tags decides whether the part matches.
     */
    @SerializedName("types")
    private ArrayList<String> type;

    public final String getLongName() {
        return this.longName;
    }

    public final String getShortName() {
        return this.shortName;
    }

    public final ArrayList<String> getType() {
        return this.type;
    }

    public final void setLongName(String longName) {
        this.longName = longName;
    }

    public final void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public final void setType(ArrayList<String> type) {
        this.type = type;
    }
}
