/*
 * Wraps a list of ProvinceModel entries under "data" in a BaseResponse reply; RegionResponse
 * carries the same element type, but without an explicit @SerializedName.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.model.ProvinceModel;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

import java.util.ArrayList;

public final class ProvinceResponse extends BaseResponse {
    @SerializedName("data")
    private ArrayList<ProvinceModel> data;

    public final ArrayList<ProvinceModel> getData() {
        return this.data;
    }

    public final void setData(ArrayList<ProvinceModel> data) {
        this.data = data;
    }
}
