/*
 * Describes a hotspot's point geometry as a list of Float coordinates plus a type string.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.model.Geometry;

import java.util.ArrayList;

public final class HotspotGeom {
    @Expose
    @SerializedName("coordinates")
    private ArrayList<Float> coordinates;
    @Expose
    @SerializedName("type")
    private final String type = Geometry.Companion.getPOINT_TYPE();

    public final ArrayList<Float> getCoordinates() {
        return this.coordinates;
    }

    public final String getType() {
        return this.type;
    }

    public final void setCoordinates(ArrayList<Float> coordinates) {
        this.coordinates = coordinates;
    }
}
