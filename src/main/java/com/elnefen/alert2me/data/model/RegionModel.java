/*
 * Models one region as a country name and its list of province names, and is used as the unit of
 * merging by the region list.
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class RegionModel {
    @SerializedName("country")

    private String country;
    @SerializedName("provinces")

    private ArrayList<String> provinces = new ArrayList<>();


    public String getCountry() {
        return this.country;
    }

    public ArrayList<String> getProvinces() {
        return this.provinces;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvinces(ArrayList<String> provinces) {
        this.provinces = provinces;
    }
}
