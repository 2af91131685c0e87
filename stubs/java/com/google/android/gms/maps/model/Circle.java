// Stand-in for com.google.android.gms.maps.model.Circle (Google Maps SDK, play-services-maps, not
// served here): a circle the stand-in GoogleMap keeps in its list; nothing is drawn. remove()
// takes it out of that list. See README.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {
    private final List<Circle> owner;
    private final LatLng center;
    private double radius;
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;
    private final float zIndex;
    private Object tag;

    /** Made by the map from the options; owner is the map's list of circles, which holds it. */
    public Circle(CircleOptions options, List<Circle> owner) {
        if (options.getCenter() == null) {
            throw new IllegalArgumentException("a circle needs a center");
        }
        this.owner = owner;
        this.center = options.getCenter();
        this.radius = options.getRadius();
        this.fillColor = options.getFillColor();
        this.strokeColor = options.getStrokeColor();
        this.strokeWidth = options.getStrokeWidth();
        this.zIndex = options.getZIndex();
        owner.add(this);
    }

    public void remove() {
        owner.remove(this);
    }

    /** True while the circle is still on its map (stand-in only, for tests). */
    public boolean isOnMap() {
        return owner.contains(this);
    }

    public LatLng getCenter() {
        return center;
    }

    /** Radius in metres. */
    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getZIndex() {
        return zIndex;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "Circle{center=" + center + " radius=" + radius + " tag=" + tag + "}";
    }
}
