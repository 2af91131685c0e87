/*
 * Maps one tracked resource from JSON: its id, a nested geometry object and a nested properties
 * object, each read by its own class.
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;

public final class ResourceTrackingModel {
    /**
     * Null if the JSON has no "geometry" key.
     */
    @SerializedName("geometry")

    private ResourceTrackingGeometry geometry;
    @SerializedName("id")

    private int id;

    /**
     * Also null when the key is missing, so callers must check before reading name, speed or
     * heading.
     */
    @SerializedName("properties")

    private ResourceTrackingProperties properties;


    public ResourceTrackingGeometry getGeometry() {
        return this.geometry;
    }


    public int getId() {
        return this.id;
    }

    public ResourceTrackingProperties getProperties() {
        return this.properties;
    }

    public void setGeometry(ResourceTrackingGeometry geometry) {
        this.geometry = geometry;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setProperties(ResourceTrackingProperties properties) {
        this.properties = properties;
    }
}
