/*
 * Turns a geocoding reply into single address fields. Each getter takes the first result, walks
 * its address components, and matches a component by the first tag of its types list against one
 * AddressType value. The getters share only the results list, do not change it, and can be called
 * in any order. When the list, its first result or that result's components are null or empty,
 * each getter returns an empty string.
 */
package com.elnefen.alert2me.data.remote.response;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Every getter below reads only the result that CollectionsKt.firstOrNull picks from results. Other entries in results
 * are never inspected here.
 */
public final class AddressResponse {
    /**
     * The field and its accessors are spelled resuls, while Gson fills the field from the
     * "results" key through the annotation.
     */
    @SerializedName("results")
    private ArrayList<ResultModel> resuls;

    public final String getCountry() {
        ResultModel resultModel;
        Iterable addressComponent;
        ArrayList<ResultModel> results = this.resuls;
        // Starts empty and is overwritten on each match, so with no matching component the caller
        // gets "".
        String result = "";
        if (results != null) {
            resultModel = (ResultModel) CollectionsKt.firstOrNull(results);
        } else {
            resultModel = null;
        }
        // The negated or-chain stops before getAddressComponent is called on a null first result;
        // firstOrNull yields that null for an empty list.
        if (!(resultModel == null || (addressComponent = resultModel.getAddressComponent()) == null)) {
            Iterator it = addressComponent.iterator();
            while (it.hasNext()) {
                AddressComponentModel addressComponentModel = (AddressComponentModel) it.next();
                ArrayList<String> type = addressComponentModel.getType();
                // Only the one value CollectionsKt.firstOrNull takes from a component's types list is compared, so
                // other entries in types never cause a match.
                if (Intrinsics.areEqual(type != null ? (String) CollectionsKt.firstOrNull(type) : null, AddressType.COUNTRY.getValue())) {
                    // The loop does not break, so if two components match, the later one wins. A
                    // null long name becomes the text "null" through String.valueOf.
                    result = String.valueOf(addressComponentModel.getLongName());
                }
            }
        }
        return result;
    }

    /**
     * Uses the same country match as getCountry but returns short_name instead of long_name. Each
     * getter scans the list on its own, so calling both walks it twice.
     */
    public final String getCountryCode() {
        ResultModel resultModel;
        Iterable addressComponent;
        ArrayList<ResultModel> results = this.resuls;
        String result = "";
        if (results != null) {
            resultModel = (ResultModel) CollectionsKt.firstOrNull(results);
        } else {
            resultModel = null;
        }
        if (!(resultModel == null || (addressComponent = resultModel.getAddressComponent()) == null)) {
            Iterator it = addressComponent.iterator();
            while (it.hasNext()) {
                AddressComponentModel addressComponentModel = (AddressComponentModel) it.next();
                ArrayList<String> type = addressComponentModel.getType();
                if (Intrinsics.areEqual(type != null ? (String) CollectionsKt.firstOrNull(type) : null, AddressType.COUNTRY.getValue())) {
                    result = String.valueOf(addressComponentModel.getShortName());
                }
            }
        }
        return result;
    }

    /**
     * Matches AddressType.LOCATION, whose value is "administrative_area_level_2", and returns that
     * component's long name.
     */
    public final String getLocation() {
        ResultModel resultModel;
        Iterable addressComponent;
        ArrayList<ResultModel> results = this.resuls;
        String result = "";
        if (results != null) {
            resultModel = (ResultModel) CollectionsKt.firstOrNull(results);
        } else {
            resultModel = null;
        }
        if (!(resultModel == null || (addressComponent = resultModel.getAddressComponent()) == null)) {
            Iterator it = addressComponent.iterator();
            while (it.hasNext()) {
                AddressComponentModel addressComponentModel = (AddressComponentModel) it.next();
                ArrayList<String> type = addressComponentModel.getType();
                if (Intrinsics.areEqual(type != null ? (String) CollectionsKt.firstOrNull(type) : null, AddressType.LOCATION.getValue())) {
                    result = String.valueOf(addressComponentModel.getLongName());
                }
            }
        }
        return result;
    }

    public final String getPostalCode() {
        ResultModel resultModel;
        Iterable addressComponent;
        ArrayList<ResultModel> results = this.resuls;
        // Folds the three null checks into one condition; any null skips straight to the empty
        // string at the end.
        if (!(results == null || (resultModel = (ResultModel) CollectionsKt.firstOrNull(results)) == null || (addressComponent = resultModel.getAddressComponent()) == null)) {
            Iterator it = addressComponent.iterator();
            while (it.hasNext()) {
                AddressComponentModel addressComponentModel = (AddressComponentModel) it.next();
                ArrayList<String> type = addressComponentModel.getType();
                if (Intrinsics.areEqual(type != null ? (String) CollectionsKt.firstOrNull(type) : null, AddressType.POSTAL_CODE.getValue())) {
                    // Unlike the other getters, this returns on the first match, so among several
                    // postal_code components the earliest one wins.
                    return String.valueOf(addressComponentModel.getLongName());
                }
            }
        }
        return "";
    }

    /**
     * Returns the field itself, so changes made to this list are seen by every later getter call.
     */
    public final ArrayList<ResultModel> getResuls() {
        return this.resuls;
    }

    /**
     * Same scan as getCountry, but it matches AddressType.STATE, whose value is
     * "administrative_area_level_1".
     */
    public final String getState() {
        ResultModel resultModel;
        Iterable addressComponent;
        ArrayList<ResultModel> results = this.resuls;
        String result = "";
        if (results != null) {
            resultModel = (ResultModel) CollectionsKt.firstOrNull(results);
        } else {
            resultModel = null;
        }
        if (!(resultModel == null || (addressComponent = resultModel.getAddressComponent()) == null)) {
            Iterator it = addressComponent.iterator();
            while (it.hasNext()) {
                AddressComponentModel addressComponentModel = (AddressComponentModel) it.next();
                ArrayList<String> type = addressComponentModel.getType();
                if (Intrinsics.areEqual(type != null ? (String) CollectionsKt.firstOrNull(type) : null, AddressType.STATE.getValue())) {
                    result = String.valueOf(addressComponentModel.getLongName());
                }
            }
        }
        return result;
    }

    /**
     * Replacing the list changes what every later getter returns; passing null makes them all
     * return "".
     */
    public final void setResuls(ArrayList<ResultModel> resuls) {
        this.resuls = resuls;
    }
}
