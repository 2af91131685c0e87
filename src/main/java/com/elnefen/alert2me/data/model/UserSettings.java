/*
 * Gson-mapped settings body whose single list of layer strings is read and written under the JSON
 * key "filteredLayers"; Gson leaves it null when the key is absent.
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class UserSettings {

    @SerializedName("filteredLayers")
    private ArrayList<String> filteredLayers;

    public final ArrayList<String> getFilteredLayers() {
        return this.filteredLayers;
    }

    public final void setFilteredLayers(ArrayList<String> filteredLayers) {
        this.filteredLayers = filteredLayers;
    }
}
