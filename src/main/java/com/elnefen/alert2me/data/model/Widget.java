/*
 * Serializable, cloneable widget record with a name, a label and a list of WidgetData entries.
 */
package com.elnefen.alert2me.data.model;

import com.elnefen.alert2me.data.model.base.Model;

import java.util.ArrayList;

public final class Widget implements Model {

    private ArrayList<WidgetData> data;

    private String label;

    private String name;

    /**
     * Shallow copy from Object.clone: the copy points at the same data list, so adding or removing
     * entries in one shows in the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final ArrayList<WidgetData> getData() {
        return this.data;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getName() {
        return this.name;
    }

    public final void setData(ArrayList<WidgetData> data) {
        this.data = data;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
