/*
 * Mutable Gson payload that names an event by its Integer id, which may be null, and holds an
 * email address; the no-argument constructor leaves both null for the setters to fill.
 */
package com.elnefen.alert2me.data.remote.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EventSurveyRequest {

    @SerializedName(value = "eventId")
    private Integer eventId;

    @SerializedName(value = "email")
    private String email;

    public EventSurveyRequest() {
        // Mask 3 marks both arguments as defaulted, giving null for each.
        this((Integer)null, (String)null, 3, (DefaultConstructorMarker)null);
    }

    public EventSurveyRequest(Integer eventId, String email) {
        this.eventId = eventId;
        this.email = email;
    }

    public final Integer getEventId() {
        return this.eventId;
    }

    public final void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    // Arguments whose bit is set in mask take their default value
    public EventSurveyRequest(Integer eventId, String email, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 keeps eventId and nulls email.
        this((mask & 1) != 0 ? null : eventId, (mask & 2) != 0 ? null : email);
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }
}
