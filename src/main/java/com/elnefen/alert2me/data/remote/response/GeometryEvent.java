/*
 * Receives an event geometry whose "coordinates" and "geometries" are kept as untyped Objects next
 * to its "type" string.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GeometryEvent {
    @Expose
    @SerializedName("coordinates")
    private Object coordinates;
    @Expose
    @SerializedName("geometries")
    private Object geometries;
    @Expose
    @SerializedName("type")
    private String type;

    public final Object getCoordinates() {
        return this.coordinates;
    }

    public final Object getGeometries() {
        return this.geometries;
    }

    public final String getType() {
        return this.type;
    }

    public final void setCoordinates(Object coordinates) {
        this.coordinates = coordinates;
    }

    public final void setGeometries(Object geometries) {
        this.geometries = geometries;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
