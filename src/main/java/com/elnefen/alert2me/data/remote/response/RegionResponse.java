/*
 * Wraps a list of ProvinceModel entries in a BaseResponse reply; with no @SerializedName, Gson
 * uses the field name data as the key unless a naming policy changes it.
 */
package com.elnefen.alert2me.data.remote.response;

import com.elnefen.alert2me.data.model.ProvinceModel;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

import java.util.ArrayList;

public final class RegionResponse extends BaseResponse {
    private ArrayList<ProvinceModel> data;

    public final ArrayList<ProvinceModel> getData() {
        return this.data;
    }

    public final void setData(ArrayList<ProvinceModel> data) {
        this.data = data;
    }
}
