/*
 * Carries one watch zone across the wire. Gson reads and writes each field under the key in its
 * @SerializedName, and the nested PriviNiaFilter holds one Filter per event category, each with
 * its chosen types. It matches PriviNiaEntity with three differences: the filter types sit inside
 * a Filter object, the default flag is isDefaultFilter, and areaKm and createTimeStamp exist only
 * here. clone gives a copy whose scalar fields are independent but whose lists, geometry and
 * filter are the same objects as the original's.
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.model.base.Model;

import java.io.Serializable;
import java.util.List;

/**
 * A watch zone as the server sends and takes it: a circle (radius around geom's point) or a
 * polygon (geom), its alert sound and its event filter.
 */
public final class EditWatchZones implements Model {
    @SerializedName("id")
    private long id;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("sound")
    private String sound;

    @SerializedName("address")
    private String address;

    @SerializedName("name")
    private String name;

    @SerializedName("radius")
    private int radius;

    @SerializedName("wzType")
    private String wzType;

    @SerializedName("filterGroupId")
    private List<Integer> filterGroupId;

    /**
     * The JSON keys drop the is prefix: "enable", "proximity", "default" and "noEdit" map to
     * isEnable, isProximity, isDefaultFilter and isNoEdit. Keep the annotations when renaming any
     * of these fields.
     */
    @SerializedName("enable")
    private boolean isEnable;

    @SerializedName("proximity")
    private boolean isProximity;

    /**
     * default is a Java keyword, so the key cannot also be the field name and needs this
     * annotation.
     */
    @SerializedName("default")
    private boolean isDefaultFilter;

    @SerializedName("noEdit")
    private boolean isNoEdit;

    @SerializedName("shareCode")
    private String shareCode;

    @SerializedName("geom")
    private Geometry geom;

    /**
     * A missing filter key leaves this null. Inside it, a missing category leaves that Filter
     * null, which differs from a Filter whose types list is empty.
     */
    @SerializedName("filter")
    private PriviNiaFilter filter;

    /**
     * areaKm and createTimeStamp have getters but no setters, so only Gson's field reflection
     * fills them; on a zone built in code they stay 0 and null.
     */
    @SerializedName("areaKm")
    private double areaKm;

    @SerializedName("createTimeStamp")
    private String createTimeStamp;

    /**
     * Object.clone copies fields one by one. id, radius and the flags become independent, but
     * filterGroupId, geom and filter are shared, so editing one of them in place on the copy also
     * changes the original. If the class is not Cloneable through Model, this throws
     * CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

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

    public final boolean isDefaultFilter() {
        return isDefaultFilter;
    }

    public final boolean isNoEdit() {
        return isNoEdit;
    }

    public final String getShareCode() {
        return shareCode;
    }

    public final Geometry getGeom() {
        return geom;
    }

    public final double getAreaKm() {
        return this.areaKm;
    }

    public final String getCreateTimeStamp() {
        return this.createTimeStamp;
    }

    public final PriviNiaFilter getFilter() {
        return filter;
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

    public final void setDefaultFilter(boolean isDefaultFilter) {
        this.isDefaultFilter = isDefaultFilter;
    }

    public final void setNoEdit(boolean isNoEdit) {
        this.isNoEdit = isNoEdit;
    }

    public final void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public final void setGeom(Geometry geom) {
        this.geom = geom;
    }

    public final void setFilter(PriviNiaFilter filter) {
        this.filter = filter;
    }

    /**
     * The zone's filter, one entry per event category.
     */
    public static final class PriviNiaFilter implements Serializable {
        /**
         * Each category is one Filter. With types [A, B] under warning and no incident key,
         * getWarning().getTypes() has two entries and getIncident() returns null.
         */
        @SerializedName("warning")
        private Filter warning;

        @SerializedName("incident")
        private Filter incident;

        @SerializedName("restriction")
        private Filter restriction;

        @SerializedName("support_service")
        private Filter support_service;

        public final Filter getWarning() {
            return warning;
        }

        public final Filter getIncident() {
            return incident;
        }

        public final Filter getRestriction() {
            return restriction;
        }

        public final Filter getSupport_service() {
            return support_service;
        }

        public final void setWarning(Filter warning) {
            this.warning = warning;
        }

        public final void setIncident(Filter incident) {
            this.incident = incident;
        }

        public final void setRestriction(Filter restriction) {
            this.restriction = restriction;
        }

        public final void setSupport_service(Filter support_service) {
            this.support_service = support_service;
        }
    }

    /**
     * The types (with their statuses) chosen within one category.
     */
    public static final class Filter implements Serializable {
        /**
         * PriviNiaEntity.PriviNiaFilter keeps a list per category, while here the list sits one
         * level down, so mapping between the two goes through getTypes().
         */
        @SerializedName("types")
        private List<PriviNiaFilterType> types;

        public final List<PriviNiaFilterType> getTypes() {
            return types;
        }

        public final void setTypes(List<PriviNiaFilterType> types) {
            this.types = types;
        }
    }
}
