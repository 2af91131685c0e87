/*
 * Maps one geocoding result: the "address_components" array into AddressComponentModel items, and
 * the "formatted_address" string. Neither field carries @Expose, so a Gson configured to require
 * that annotation would leave both null; default Gson fills them.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ResultModel {

    @SerializedName("address_components")
    private ArrayList<AddressComponentModel> addressComponent;

    @SerializedName("formatted_address")
    private String formattedAddress;

    public final ArrayList<AddressComponentModel> getAddressComponent() {
        return this.addressComponent;
    }

    public final String getFormattedAddress() {
        return this.formattedAddress;
    }

    public final void setAddressComponent(ArrayList<AddressComponentModel> addressComponent) {
        this.addressComponent = addressComponent;
    }

    public final void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }
}
