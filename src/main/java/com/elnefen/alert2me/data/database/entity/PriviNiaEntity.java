/*
 * Holds one watch zone in the flat form Room stores: plain fields with paired getters and setters,
 * a nested PriviNiaFilter of four type lists, and a Geometry. It matches EditWatchZones field for
 * field with three differences: the default flag is isDefault rather than isDefaultFilter, there
 * is no areaKm or createTimeStamp, and each filter category holds its type list directly instead
 * of inside a Filter wrapper. Copying between the two therefore means unwrapping each Filter's
 * types. No method checks or copies anything; every setter stores the reference it is given.
 */
package com.elnefen.alert2me.data.database.entity;

import com.elnefen.alert2me.data.model.Geometry;
import com.elnefen.alert2me.data.model.PriviNiaFilterType;
import com.elnefen.alert2me.data.model.base.UserModel;

import java.util.List;

/**
 * Row of the Room table PriviNia: a watch zone with its filter and geometry flattened into
 * columns (warning, incident, restriction, support_service; type, coordinates).
 */
public final class PriviNiaEntity extends UserModel {
    /**
     * A primitive long, so an entity built without setId reads 0 here.
     */
    private long id;
    private String deviceId;
    private String sound;
    private String address;
    private String name;
    private int radius;
    private String wzType;
    /**
     * The list is stored and returned by reference, so a caller that edits the list from
     * getFilterGroupId changes this entity as well.
     */
    private List<Integer> filterGroupId;
    /**
     * Boolean fields carry an is prefix but their setters drop it (setEnable, setProximity,
     * setDefault, setNoEdit), so a mapper has to pair them by hand.
     */
    private boolean isEnable;
    private boolean isProximity;
    private boolean isDefault;
    private boolean isNoEdit;
    private String shareCode;
    /**
     * Null until setFilter runs; nothing here builds an empty filter by default.
     */
    private PriviNiaFilter filter;
    private Geometry geom;

    public final long getId() {
        return id;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final String getSound() {
        return sound;
    }

    public final String getAddress() {
        return address;
    }

    public final String getName() {
        return name;
    }

    public final int getRadius() {
        return radius;
    }

    public final String getWzType() {
        return wzType;
    }

    public final List<Integer> getFilterGroupId() {
        return filterGroupId;
    }

    public final boolean isEnable() {
        return isEnable;
    }

    public final boolean isProximity() {
        return isProximity;
    }

    public final boolean isDefault() {
        return isDefault;
    }

    public final boolean isNoEdit() {
        return isNoEdit;
    }

    public final String getShareCode() {
        return shareCode;
    }

    public final PriviNiaFilter getFilter() {
        return filter;
    }

    public final Geometry getGeom() {
        return geom;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setSound(String sound) {
        this.sound = sound;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRadius(int radius) {
        this.radius = radius;
    }

    public final void setWzType(String wzType) {
        this.wzType = wzType;
    }

    public final void setFilterGroupId(List<Integer> filterGroupId) {
        this.filterGroupId = filterGroupId;
    }

    public final void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public final void setProximity(boolean isProximity) {
        this.isProximity = isProximity;
    }

    public final void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public final void setNoEdit(boolean isNoEdit) {
        this.isNoEdit = isNoEdit;
    }

    public final void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public final void setFilter(PriviNiaFilter filter) {
        this.filter = filter;
    }

    public final void setGeom(Geometry geom) {
        this.geom = geom;
    }

    /**
     * The zone filter's four categories, each a list of chosen types.
     */
    public static final class PriviNiaFilter {
        /**
         * Each list starts null and stays null until its own setter runs, so a reader must tell a
         * null category apart from an empty one.
         */
        private List<PriviNiaFilterType> warning;
        private List<PriviNiaFilterType> incident;
        private List<PriviNiaFilterType> restriction;
        /**
         * support_service keeps the underscore of the server key, the same text as
         * EventCategory.SUPPORT_SERVICE's value, and its accessors follow it (getSupport_service).
         */
        private List<PriviNiaFilterType> support_service;

        public final List<PriviNiaFilterType> getWarning() {
            return warning;
        }

        public final List<PriviNiaFilterType> getIncident() {
            return incident;
        }

        public final List<PriviNiaFilterType> getRestriction() {
            return restriction;
        }

        public final List<PriviNiaFilterType> getSupport_service() {
            return support_service;
        }

        public final void setWarning(List<PriviNiaFilterType> warning) {
            this.warning = warning;
        }

        public final void setIncident(List<PriviNiaFilterType> incident) {
            this.incident = incident;
        }

        public final void setRestriction(List<PriviNiaFilterType> restriction) {
            this.restriction = restriction;
        }

        public final void setSupport_service(List<PriviNiaFilterType> support_service) {
            this.support_service = support_service;
        }
    }
}
