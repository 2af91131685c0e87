/*
 * Adds a "data" list of tracked resources to the fields inherited from the base response.
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

import java.util.ArrayList;

public final class ResourceTrackingResponse extends BaseResponse {

    /**
     * Null when the response has no "data" key; it is not set to an empty list.
     */
    @SerializedName("data")

    private ArrayList<ResourceTrackingModel> data;

    public ArrayList<ResourceTrackingModel> getData() {
        return this.data;
    }

    public void setData(ArrayList<ResourceTrackingModel> data) {
        this.data = data;
    }
}
