/*
 * Carries one status label and its event count for a widget summary, read from the keys "status"
 * and "numberOfEvents".
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;

public final class EventsWidgetSummaryModel {
    @SerializedName("status")
    private String status;
    @SerializedName("numberOfEvents")
    private Integer numberOfEvents = 0;

    public final Integer getNumberOfEvents() {
        return this.numberOfEvents;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setNumberOfEvents(Integer numberOfEvents) {
        this.numberOfEvents = numberOfEvents;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
