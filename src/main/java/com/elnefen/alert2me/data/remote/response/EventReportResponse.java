/*
 * Response listing the media items of an event report under the data key, on top of the
 * BaseResponse fields. Each item keeps the default 1x1 grid span until changed.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

import java.util.ArrayList;

public final class EventReportResponse extends BaseResponse {

    @SerializedName("data")
    private ArrayList<EventReportModel> data;

    public ArrayList<EventReportModel> getData() {
        return data;
    }

    public void setData(ArrayList<EventReportModel> data) {
        this.data = data;
    }

}
