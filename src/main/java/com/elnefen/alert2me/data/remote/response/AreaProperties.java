/*
 * Carries the display settings of a highlighted area: whether a direction marker is shown, a
 * marker image, a rotation and a nested AreaStyle. Its values come from hyphenated JSON keys that
 * the annotations map onto these fields.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.model.base.Model;

public final class AreaProperties implements Model {
    @Expose
    @SerializedName("direction-marker")
    private boolean directionMarker;
    @Expose
    @SerializedName("marker-image")
    private String markerImage;
    /**
     * A whole number that reads 0 when "rotate" is absent.
     */
    @Expose
    @SerializedName("rotate")
    private int rotate;
    @Expose
    @SerializedName("style")
    private AreaStyle style;

    /**
     * Object.clone makes a shallow copy, so the clone shares the same AreaStyle object, and a
     * change made to that style through either copy shows in both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final boolean getDirectionMarker() {
        return this.directionMarker;
    }

    public final String getMarkerImage() {
        return this.markerImage;
    }

    public final int getRotate() {
        return this.rotate;
    }

    public final AreaStyle getStyle() {
        return this.style;
    }

    public final void setDirectionMarker(boolean directionMarker) {
        this.directionMarker = directionMarker;
    }

    public final void setMarkerImage(String markerImage) {
        this.markerImage = markerImage;
    }

    public final void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public final void setStyle(AreaStyle style) {
        this.style = style;
    }
}
