/*
 * Serializable, cloneable geometry holding a type string and a list of coordinate points, each
 * point a map from string keys to Double values.
 */
package com.elnefen.alert2me.data.model;

import com.elnefen.alert2me.data.model.base.Model;

import java.util.ArrayList;
import java.util.HashMap;

public final class PriviNiaGeom implements Model {

    private ArrayList<HashMap<String, Double>> cordinate;

    private String type;

    /**
     * Shallow copy from Object.clone: the copy shares the same coordinate list and the same point
     * maps with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final ArrayList<HashMap<String, Double>> getCordinate() {
        return this.cordinate;
    }

    public final String getType() {
        return this.type;
    }

    public final void setCordinate(ArrayList<HashMap<String, Double>> cordinate) {
        this.cordinate = cordinate;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
