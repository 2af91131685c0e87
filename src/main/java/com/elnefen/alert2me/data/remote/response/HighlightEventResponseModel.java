/*
 * Adds a list of highlighted events to the paging fields inherited from BasePagingModel.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BasePagingModel;

import java.util.ArrayList;

public final class HighlightEventResponseModel extends BasePagingModel {
    @Expose
    @SerializedName("data")
    private ArrayList<HighLightEvent> eventList;

    public final ArrayList<HighLightEvent> getEventList() {
        return this.eventList;
    }

    public final void setEventList(ArrayList<HighLightEvent> eventList) {
        this.eventList = eventList;
    }
}
