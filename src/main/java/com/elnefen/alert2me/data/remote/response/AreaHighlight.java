/*
 * Describes one highlighted map area of an event: its area type, location and state names, a
 * centre point, a geometry read from "geom", and display properties. Every field has a setter, so
 * callers can adjust a parsed area in place.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AreaHighlight {
    @Expose
    @SerializedName("areaType")
    private String areaType;
    @Expose
    @SerializedName("geom")
    private GeometryEvent geometry;
    /**
     * Latitude and longitude are primitive floats and read 0 when their keys are absent, which
     * cannot be told apart from a real zero coordinate.
     */
    @Expose
    @SerializedName("latitude")
    private float latitude;
    @Expose
    @SerializedName("location")
    private String location;
    @Expose
    @SerializedName("longitude")
    private float longitude;
    /**
     * Holds AreaProperties, whose nested AreaStyle carries the fill, opacity and stroke width.
     */
    @Expose
    @SerializedName("properties")
    private AreaProperties properties;
    @Expose
    @SerializedName("state")
    private String state;

    public final String getAreaType() {
        return this.areaType;
    }

    public final GeometryEvent getGeometry() {
        return this.geometry;
    }

    public final float getLatitude() {
        return this.latitude;
    }

    public final String getLocation() {
        return this.location;
    }

    public final float getLongitude() {
        return this.longitude;
    }

    public final AreaProperties getProperties() {
        return this.properties;
    }

    public final String getState() {
        return this.state;
    }

    public final void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public final void setGeometry(GeometryEvent geometry) {
        this.geometry = geometry;
    }

    public final void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public final void setProperties(AreaProperties properties) {
        this.properties = properties;
    }

    public final void setState(String state) {
        this.state = state;
    }
}
