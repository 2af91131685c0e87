package com.elnefen.alert2me.data.model;

import a9.g_2;

import com.elnefen.alert2me.data.model.base.Model;

/**
 * Holds a geometry type name and a three-level coordinate array. The type names below match the
 * GeoJSON geometry type names.
 */
public final class Geometry implements Model {
    public static final Companion Companion = new Companion(null);
    private static final String POINT_TYPE = "Point";
    private static final String POLYGON_TYPE = "Polygon";
    private static final String LINE_STRING_TYPE = "LineString";
    private static final String MULTI_LINE_STRING_TYPE = "MultiLineString";
    private static final String MULTI_POLYGON_TYPE = "MultiPolygon";
    private static final String MULTI_POINT_TYPE = "MultiPoint";
    private static final String GEOMETRY_COLLECTION_TYPE = "GeometryCollection";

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
     * Object.clone makes a shallow copy, so the clone shares this object's coordinates array.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Exposes the private type names. The g_2 constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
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
