/*
 * Holds the places listed under the "results" key of a text-search reply; getResults returns null
 * when that key is absent.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class AddressTextSearchResponse {
    @SerializedName("results")
    private ArrayList<AddressTextSearchModel> results;

    public final ArrayList<AddressTextSearchModel> getResults() {
        return this.results;
    }

    public final void setResults(ArrayList<AddressTextSearchModel> results) {
        this.results = results;
    }
}
