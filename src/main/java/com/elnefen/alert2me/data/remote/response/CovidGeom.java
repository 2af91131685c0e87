/*
 * Geometry attached to a CovidModel: a type string and a list of coordinate numbers, both read
 * straight from JSON.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class CovidGeom {

    @Expose
    @SerializedName("coordinates")
    private ArrayList<Double> coordinates;

    @Expose
    @SerializedName("type")
    private String type;

    public ArrayList<Double> getCoordinates() {
        return coordinates;
    }

    public String getType() {
        return type;
    }

    public void setCoordinates(ArrayList<Double> coordinates) {
        this.coordinates = coordinates;
    }

    public void setType(String type) {
        this.type = type;
    }
}
