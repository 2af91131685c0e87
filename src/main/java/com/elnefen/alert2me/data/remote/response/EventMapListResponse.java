/*
 * Map payload combining three lists read from JSON: highlighted events, hotspots and report
 * markers, on top of the BaseResponse fields.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public final class EventMapListResponse extends BaseResponse {

    @Expose
    @SerializedName("events")
    private List<HighLightEvent> eventList;

    @Expose
    @SerializedName("hotspots")
    private ArrayList<HotspotModel> hotspots;

    @Expose
    @SerializedName("reports-test")
    private ArrayList<ReportMap> reports;

    public List<HighLightEvent> getEventList() {
        return eventList;
    }

    public ArrayList<HotspotModel> getHotspots() {
        return hotspots;
    }

    public ArrayList<ReportMap> getReports() {
        return reports;
    }

    public void setEventList(List<HighLightEvent> eventList) {
        this.eventList = eventList;
    }

    public void setHotspots(ArrayList<HotspotModel> hotspots) {
        this.hotspots = hotspots;
    }

    public void setReports(ArrayList<ReportMap> reports) {
        this.reports = reports;
    }
}
