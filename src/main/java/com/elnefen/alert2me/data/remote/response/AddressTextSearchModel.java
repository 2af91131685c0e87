/*
 * Describes one place from a text search: its display address, name, place id and a geometry whose
 * nested location holds the coordinates.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;

public final class AddressTextSearchModel {
    @SerializedName("formatted_address")
    private String formattedAddress;
    /**
     * Coordinates are read through getGeometry().getLocation(), and either step may be null when
     * the reply leaves that object out.
     */
    @SerializedName("geometry")
    private AddressGeometry geometry;
    @SerializedName("name")
    private String name;
    /**
     * The place id is stored as received and is not checked here.
     */
    @SerializedName("place_id")
    private String placeId;

    public final String getFormattedAddress() {
        return this.formattedAddress;
    }

    public final AddressGeometry getGeometry() {
        return this.geometry;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPlaceId() {
        return this.placeId;
    }

    public final void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public final void setGeometry(AddressGeometry geometry) {
        this.geometry = geometry;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPlaceId(String placeId) {
        this.placeId = placeId;
    }
}
