/*
 * Adds the JSON "data" array of ViolationModel items to the BaseResponse fields; the list stays
 * null if the key is missing, so callers must check before iterating.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

import java.util.ArrayList;

public final class ReportViolationResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<ViolationModel> data;

    public final ArrayList<ViolationModel> getData() {
        return this.data;
    }

    public final void setData(ArrayList<ViolationModel> data) {
        this.data = data;
    }
}
