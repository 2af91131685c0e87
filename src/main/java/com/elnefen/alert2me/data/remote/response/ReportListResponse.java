/*
 * A response model for a list of reports: the data key is read into a ReportListResponseModel,
 * which Gson fills reflectively even though there is no setter.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class ReportListResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private ReportListResponseModel data;

    public final ReportListResponseModel getData() {
        return data;
    }
}
