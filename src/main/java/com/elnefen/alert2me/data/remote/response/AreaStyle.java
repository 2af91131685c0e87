/*
 * Holds the fill, fill opacity and stroke width that style a highlighted area, mapped from
 * hyphenated JSON keys.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.model.base.Model;

public final class AreaStyle implements Model {
    @Expose
    @SerializedName("fill")
    private String fill;
    /**
     * Keeps 0.25 when "fill-opacity" is absent, because Gson assigns only the keys present in the
     * body.
     */
    @Expose
    @SerializedName("fill-opacity")
    private float fillOpacity = 0.25f;
    /**
     * Kept as a string and not parsed into a number here.
     */
    @Expose
    @SerializedName("stroke-width")
    private String strokeWidth;

    /**
     * Object.clone makes a shallow copy: the strings are shared and the float is copied.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final String getFill() {
        return this.fill;
    }

    public final float getFillOpacity() {
        return this.fillOpacity;
    }

    public final String getStrokeWidth() {
        return this.strokeWidth;
    }

    public final void setFill(String fill) {
        this.fill = fill;
    }

    public final void setFillOpacity(float fillOpacity) {
        this.fillOpacity = fillOpacity;
    }

    public final void setStrokeWidth(String strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
