/*
 * ReportArea is a plain Gson model, not stored in Realm, that carries a geometry read from the
 * geom key together with location, address and state strings.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ReportArea {

    /**
     * The JSON key is geom, while the field and its accessors use the name geometry; any field
     * missing from the JSON stays null.
     */
    @Expose
    @SerializedName("geom")
    private GeometryEvent geometry;

    public final GeometryEvent getGeometry() {
        return geometry;
    }

    public final void setGeometry(GeometryEvent geometryEvent) {
        geometry = geometryEvent;
    }

    @Expose
    @SerializedName("location")
    private String location;

    public final String getLocation() {
        return location;
    }

    public final void setLocation(String str) {
        location = str;
    }

    @Expose
    @SerializedName("address")
    private String address;

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String str) {
        address = str;
    }

    @Expose
    @SerializedName("state")
    private String state;

    public final String getState() {
        return state;
    }

    public final void setState(String str) {
        state = str;
    }
}
