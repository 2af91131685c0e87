/*
 * Holds one geometry as a type name plus a three-level array of coordinates, and publishes the
 * accepted type names as string constants. The Companion getters return those same constants, so
 * code written either way reads identical values. Nothing checks that type is one of these names,
 * or that the array depth suits it.
 */
package com.elnefen.alert2me.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.elnefen.alert2me.data.model.base.Model;

public final class Geometry implements Model {
    /**
     * Single shared Companion instance, built through the marker constructor with null, which only
     * forwards to the private constructor.
     */
    public static final Companion Companion = new Companion(null);
    public static final String POINT_TYPE = "Point";
    public static final String POLYGON_TYPE = "Polygon";
    public static final String LINE_STRING_TYPE = "LineString";
    public static final String MULTI_LINE_STRING_TYPE = "MultiLineString";
    public static final String MULTI_POLYGON_TYPE = "MultiPolygon";
    public static final String MULTI_POINT_TYPE = "MultiPoint";
    public static final String GEOMETRY_COLLECTION_TYPE = "GeometryCollection";

    /**
     * Three levels of nesting, so coordinates[ring][point][axis] can hold polygon rings; a single
     * point needs the outer two levels with one entry each.
     */
    private double[][][] coordinates;

    private String type;

    public double[][][] getCoordinates() {
        return this.coordinates;
    }

    public String getType() {
        return this.type;
    }
    public void setCoordinates(double[][][] coordinates) {
        this.coordinates = coordinates;
    }

    public void setType(String type) {
        this.type = type;
    }
    /**
     * Object.clone copies fields one by one, so a clone shares the same coordinates array and
     * changes to its elements show in both objects.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Exposes the type names. The marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public String getGEOMETRY_COLLECTION_TYPE() {
            return Geometry.GEOMETRY_COLLECTION_TYPE;
        }

        public String getLINE_STRING_TYPE() {
            return Geometry.LINE_STRING_TYPE;
        }

        public String getMULTI_LINE_STRING_TYPE() {
            return Geometry.MULTI_LINE_STRING_TYPE;
        }

        public String getMULTI_POINT_TYPE() {
            return Geometry.MULTI_POINT_TYPE;
        }

        public String getMULTI_POLYGON_TYPE() {
            return Geometry.MULTI_POLYGON_TYPE;
        }


        public String getPOINT_TYPE() {
            return Geometry.POINT_TYPE;
        }

        public String getPOLYGON_TYPE() {
            return Geometry.POLYGON_TYPE;
        }
    }
}
