/*
 * Wraps the "location" object of a text-search result, so AddressTextSearchModel reaches its
 * coordinates through getLocation.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;

public final class AddressGeometry {
    @SerializedName("location")
    private AddressLocation location;

    public final AddressLocation getLocation() {
        return this.location;
    }

    public final void setLocation(AddressLocation location) {
        this.location = location;
    }
}
