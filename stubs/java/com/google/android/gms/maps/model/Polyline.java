// Stand-in for com.google.android.gms.maps.model.Polyline (Google Maps SDK, play-services-maps, not
// served here): a line the stand-in GoogleMap keeps in its list; nothing is drawn. remove() takes
// it out of that list. See README.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    private final List<LatLng> points;
    private final int color;
    private final float width;
    private final float zIndex;
    private Object tag;

    /** Made by the map from the options; owner is the map's list of lines, which holds it. */
    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.width = options.getWidth();
        this.zIndex = options.getZIndex();
        owner.add(this);
    }

    public void remove() {
        owner.remove(this);
    }

    /** True while the line is still on its map (stand-in only, for tests). */
    public boolean isOnMap() {
        return owner.contains(this);
    }

    /** A copy of the line's points. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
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
}
