/*
 * Holds the "events" list of EventSummaryData plus a "total" count, both parsed by Gson.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class SummaryData {

    @SerializedName("events")
    @Expose
    private ArrayList<EventSummaryData> events;

    /**
     * Primitive int, so an absent key leaves it 0. The total is parsed separately and is not
     * derived from the size of the events list.
     */
    @SerializedName("total")
    @Expose
    private int total;

    public final ArrayList<EventSummaryData> getEvents() {
        return this.events;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setEvents(ArrayList<EventSummaryData> events) {
        this.events = events;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
