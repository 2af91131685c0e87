/*
 * Response holding an Event.EventList. With no @SerializedName, Gson matches it to the JSON key
 * events by the field name.
 */
package com.elnefen.alert2me.data.remote.response;

import com.elnefen.alert2me.data.model.Event;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class EventListResponse extends BaseResponse {
    private Event.EventList events;

    public Event.EventList getEvents() {
        return events;
    }

    public void setEvents(Event.EventList events) {
        this.events = events;
    }
}
