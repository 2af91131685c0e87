/*
 * Maps the "geometry" object of a tracked resource as a type string and a flat list of Float
 * coordinates.
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ResourceTrackingGeometry {
    /**
     * A flat list with no fixed length; its order and meaning follow the JSON, and its length is
     * not checked.
     */
    @SerializedName("coordinates")
    private ArrayList<Float> coordinates;

    @SerializedName("type")
    private String type;

    public ArrayList<Float> getCoordinates() {
        return this.coordinates;
    }

    public String getType() {
        return this.type;
    }

    public void setCoordinates(ArrayList<Float> coordinates) {
        this.coordinates = coordinates;
    }

    public void setType(String type) {
        this.type = type;
    }
}
