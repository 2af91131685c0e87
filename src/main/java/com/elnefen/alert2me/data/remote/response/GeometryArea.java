/*
 * Holds an area's type strings, its properties and a three-level array of coordinates, and can be
 * copied through clone().
 */
package com.elnefen.alert2me.data.remote.response;

import com.elnefen.alert2me.data.model.base.Model;

public final class GeometryArea implements Model {
    private String areaType;
    private double[][][] coordinates;
    private AreaProperties properties;
    private String type;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone() copies field by field, so a clone shares the same coordinates array and
        // AreaProperties object with the original, and changing either through one copy shows in
        // the other.
        return super.clone();
    }

    public final String getAreaType() {
        return this.areaType;
    }

    public final double[][][] getCoordinates() {
        return this.coordinates;
    }

    public final AreaProperties getProperties() {
        return this.properties;
    }

    public final String getType() {
        return this.type;
    }

    public final void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public final void setCoordinates(double[][][] coordinates) {
        this.coordinates = coordinates;
    }

    public final void setProperties(AreaProperties areaProperties) {
        this.properties = areaProperties;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
