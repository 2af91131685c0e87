/*
 * Holds one filter group as Gson reads it. It carries display and filter switches, the layers and
 * overlays it brings to the map through DisplayFilter, and two orderings: the server's order and a
 * local one. Most fields carry @SerializedName keys; wrapperId and localOrder do not, so with
 * Gson's default field naming they map under their own names and stay 0 when the JSON lacks them.
 * Every accessor only reads or writes its field.
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.model.base.UserModel;

import java.io.Serializable;
import java.util.List;

/**
 * One event group of the filters, stored in the Room table EventGroup. displayFilter says which
 * map layers and overlays the group shows.
 */
public class EventGroup extends UserModel {
    @SerializedName("description")
    private String description;

    /**
     * A list, so several DisplayFilter entries can each add layers and overlays; it is null when
     * the key is missing.
     */
    @SerializedName("displayFilter")
    private List<DisplayFilter> displayFilter;

    /**
     * These four flags are independent booleans. No setter checks another, so setDisplayOn takes
     * effect even when isDisplayToggle is false.
     */
    @SerializedName("isDisplayOn")
    private boolean isDisplayOn;

    @SerializedName("isDisplayToggle")
    private boolean isDisplayToggle;

    @SerializedName("isDisplayOnly")
    private boolean isDisplayOnly;

    @SerializedName("isFilterOn")
    private boolean isFilterOn;

    @SerializedName("isFilterToggle")
    private boolean isFilterToggle;

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    /**
     * order is the server's position and localOrder a separate int. Setting one leaves the other
     * unchanged, so a sort must pick which one it uses.
     */
    @SerializedName("order")
    private int order;

    /**
     * No JSON key is declared, so code normally supplies this value through setWrapperId.
     */
    private int wrapperId;

    private int localOrder;

    public final String getDescription() {
        return description;
    }

    public final List<DisplayFilter> getDisplayFilter() {
        return displayFilter;
    }

    public final boolean isDisplayOn() {
        return isDisplayOn;
    }

    public final boolean isDisplayToggle() {
        return isDisplayToggle;
    }

    public final boolean isDisplayOnly() {
        return isDisplayOnly;
    }

    public final boolean isFilterOn() {
        return isFilterOn;
    }

    public final boolean isFilterToggle() {
        return isFilterToggle;
    }

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final int getOrder() {
        return order;
    }

    public final int getWrapperId() {
        return wrapperId;
    }

    public final int getLocalOrder() {
        return localOrder;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setDisplayFilter(List<DisplayFilter> displayFilter) {
        this.displayFilter = displayFilter;
    }

    public final void setDisplayOn(boolean isDisplayOn) {
        this.isDisplayOn = isDisplayOn;
    }

    public final void setDisplayToggle(boolean isDisplayToggle) {
        this.isDisplayToggle = isDisplayToggle;
    }

    public final void setDisplayOnly(boolean isDisplayOnly) {
        this.isDisplayOnly = isDisplayOnly;
    }

    public final void setFilterOn(boolean isFilterOn) {
        this.isFilterOn = isFilterOn;
    }

    public final void setFilterToggle(boolean isFilterToggle) {
        this.isFilterToggle = isFilterToggle;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOrder(int order) {
        this.order = order;
    }

    public final void setWrapperId(int wrapperId) {
        this.wrapperId = wrapperId;
    }

    public final void setLocalOrder(int localOrder) {
        this.localOrder = localOrder;
    }

    /**
     * Map layers the group adds to tile requests, and overlays with the zoom they start at.
     */
    public static final class DisplayFilter implements Serializable {
        /**
         * Layer names are plain strings; nothing here checks them or removes duplicates.
         */
        @SerializedName("layers")
        private List<String> layers;

        /**
         * Each Overlay pairs a name with its own minZoom, so overlays in one filter can start at
         * different zooms.
         */
        @SerializedName("overlays")
        private List<Overlay> overlays;

        public final List<String> getLayers() {
            return layers;
        }

        public final List<Overlay> getOverlays() {
            return overlays;
        }

        public final void setLayers(List<String> layers) {
            this.layers = layers;
        }

        public final void setOverlays(List<Overlay> overlays) {
            this.overlays = overlays;
        }
    }

    /**
     * A named overlay (e.g. "hotspots"); minZoom 0 means no limit.
     */
    public static final class Overlay implements Serializable {
        @SerializedName("name")
        private String name;

        /**
         * A primitive int, so an overlay without a minZoom key reads 0, the no-limit value. With
         * minZoom 12, the overlay starts at zoom 12.
         */
        @SerializedName("minZoom")
        private int minZoom;

        public final String getName() {
            return name;
        }

        public final int getMinZoom() {
            return minZoom;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setMinZoom(int minZoom) {
            this.minZoom = minZoom;
        }
    }
}
