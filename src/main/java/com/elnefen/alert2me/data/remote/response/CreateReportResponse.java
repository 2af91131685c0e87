/*
 * Response to creating a report: the BaseResponse fields plus the resulting Report, read from the
 * data key.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class CreateReportResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private Report data;

    public Report getData() {
        return data;
    }

    public void setData(Report data) {
        this.data = data;
    }
}
