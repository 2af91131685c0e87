/*
 * Serializable, cloneable record of five string fields, dt, hex, icon, name and value, each read
 * and written through its own getter and setter.
 */
package com.elnefen.alert2me.data.model;

import com.elnefen.alert2me.data.model.base.Model;

public final class WidgetData implements Model {

    private String dt;

    private String hex;

    private String icon;
    
    private String name;
    
    private String value;

    /**
     * Object.clone copies the five string references; because strings are immutable, setting a
     * field on the copy leaves the original unchanged.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final String getDt() {
        return this.dt;
    }

    public final String getHex() {
        return this.hex;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setDt(String dt) {
        this.dt = dt;
    }

    public final void setHex(String hex) {
        this.hex = hex;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
