// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps SDK, play-services-maps, not
// served here): a marker the stand-in GoogleMap keeps in its list; nothing is drawn. remove()
// takes it out of that list. See README.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private final float rotation;
    private final float zIndex;
    private boolean flat;
    private Object tag;
    private boolean infoWindowShown;

    /** Made by the map from the options; owner is the map's list of markers, which holds it. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("a marker needs a position");
        }
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.rotation = options.getRotation();
        this.zIndex = options.getZIndex();
        owner.add(this);
    }

    public void remove() {
        infoWindowShown = false;
        owner.remove(this);
    }

    /** True while the marker is still on its map (stand-in only, for tests). */
    public boolean isOnMap() {
        return owner.contains(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getRotation() {
        return rotation;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isFlat() {
        return flat;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Shows this marker's info window; a map shows one at a time, so any other one closes. */
    public void showInfoWindow() {
        if (!owner.contains(this)) {
            return;
        }
        for (Marker other : owner) {
            other.infoWindowShown = false;
        }
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    @Override
    public String toString() {
        return "Marker{" + position + " title=" + title + " tag=" + tag + "}";
    }
}
