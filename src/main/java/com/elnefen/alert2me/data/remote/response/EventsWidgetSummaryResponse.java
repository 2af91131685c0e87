/*
 * Wraps the list of widget summary entries found under "data" in a BaseResponse reply; the list is
 * null, not empty, when the key is missing.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

import java.util.ArrayList;

public final class EventsWidgetSummaryResponse extends BaseResponse {
    @SerializedName("data")
    private ArrayList<EventsWidgetSummaryModel> data;

    public final ArrayList<EventsWidgetSummaryModel> getData() {
        return this.data;
    }

    public final void setData(ArrayList<EventsWidgetSummaryModel> data) {
        this.data = data;
    }
}
