/*
 * Gathers regions into one list keyed by country, where each entry collects province names.
 * updateList merges an incoming region into data: it appends the region if its country is new,
 * then adds the region's first province to matching entries that lack it.
 */
package com.elnefen.alert2me.data.model;

import kotlin.collections.CollectionsKt;

import com.google.gson.annotations.SerializedName;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;

public final class RegionData {
    @SerializedName("data")

    private final ArrayList<RegionModel> data = new ArrayList<>();


    public final ArrayList<RegionModel> getData() {
        return this.data;
    }

    // Adds the region when its country is not listed yet, then adds the region's first
    // province to every entry of the same country that does not contain it.
    public final void updateList(RegionModel regionModel) {
        // list and data refer to the same object, so an index into one points at the same entry in
        // the other, including a region just appended.
        ArrayList<RegionModel> list = this.data;
        if (list != null) {
            if (list.isEmpty()) {
                this.data.add(regionModel);
            } else {
                // Stays true only if the loop breaks on a country match; running out of entries
                // sets it to false.
                boolean found = true;
                Iterator<RegionModel> it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        found = false;
                        break;
                    }
                    RegionModel next = it.next();
                    // Countries are compared through StringsKt.equals, and either side may be null.
                    if (StringsKt.equals(next != null ? next.getCountry() : null, regionModel != null ? regionModel.getCountry() : null, false)) {
                        break;
                    }
                }
                if (!found) {
                    this.data.add(regionModel);
                }
            }
        }
        // Reads the size after any append, so the new entry is also visited. Its own first
        // province is already in its list, so nothing is added twice.
        int size = list != null ? list.size() : 0;
        // Every entry with the same country is checked, so if duplicates exist, each one gets the
        // province. For example, with [{CA,[ON]}] and an incoming {CA,[QC]}, nothing is appended
        // and entry 0 becomes [ON,QC].
        for (int i = 0; i < size; i++) {
            RegionModel current = list != null ? list.get(i) : null;
            // The comparison is case-sensitive because ignoreCase is false, and two null countries
            // count as equal.
            if (StringsKt.equals(current != null ? current.getCountry() : null, regionModel != null ? regionModel.getCountry() : null, false)) {
                if (list != null) {
                    RegionModel existing = list.get(i);
                    ArrayList<String> provinces = existing != null ? existing.getProvinces() : null;
                    if (provinces != null) {
                        ArrayList<String> newProvinces = regionModel != null ? regionModel.getProvinces() : null;
                        // CollectionsKt.first throws NoSuchElementException on an empty list, so
                        // an incoming region that matches an entry must carry at least one
                        // province.
                        String firstProvince = newProvinces != null ? (String) CollectionsKt.first(newProvinces) : null;
                        if (!CollectionsKt.contains(provinces, firstProvince)) {
                            RegionModel target = this.data.get(i);
                            ArrayList<String> provinces2 = target != null ? target.getProvinces() : null;
                            if (provinces2 != null) {
                                ArrayList<String> addedProvinces = regionModel != null ? regionModel.getProvinces() : null;
                                String province = addedProvinces != null ? (String) CollectionsKt.first(addedProvinces) : null;
                                // A null first province is stored as an empty string.
                                provinces2.add(province != null ? province : "");
                            }
                        }
                    }
                }
            }
        }
    }
}
