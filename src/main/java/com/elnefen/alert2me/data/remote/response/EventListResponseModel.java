/*
 * One page of events: the paging fields of BasePagingModel plus the page's HighLightEvent items
 * under the data key.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BasePagingModel;

import java.util.ArrayList;

public final class EventListResponseModel extends BasePagingModel {

    @Expose
    @SerializedName("data")
    private ArrayList<HighLightEvent> eventList;

    public ArrayList<HighLightEvent> getEventList() {
        return eventList;
    }

    public void setEventList(ArrayList<HighLightEvent> eventList) {
        this.eventList = eventList;
    }
}
