// Stand-in for com.google.android.gms.maps.model.Polygon (Google Maps SDK, play-services-maps, not
// served here): a polygon the stand-in GoogleMap keeps in its list; nothing is drawn. remove()
// takes it out of that list. See README.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<Polygon> owner;
    private final List<LatLng> points;
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;
    private float zIndex;
    private boolean geodesic;
    private boolean clickable;
    private Object tag;

    /** Made by the map from the options; owner is the map's list of polygons, which holds it. */
    public Polygon(PolygonOptions options, List<Polygon> owner) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
        this.fillColor = options.getFillColor();
        this.strokeColor = options.getStrokeColor();
        this.strokeWidth = options.getStrokeWidth();
        this.zIndex = options.getZIndex();
        owner.add(this);
    }

    public void remove() {
        owner.remove(this);
    }

    /** True while the polygon is still on its map (stand-in only, for tests). */
    public boolean isOnMap() {
        return owner.contains(this);
    }

    /** A copy of the outline. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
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

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public void setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "Polygon{points=" + points.size() + " tag=" + tag + "}";
    }
}
