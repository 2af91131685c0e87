/*
 * Wraps a SummaryData under the JSON "data" key with the common BaseResponse fields; getData
 * returns null when the server sends no data object.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class SummaryResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private SummaryData data;

    public final SummaryData getData() {
        return this.data;
    }

    public final void setData(SummaryData data) {
        this.data = data;
    }
}
