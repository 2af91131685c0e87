package com.elnefen.alert2me.data.model;

/**
 * Top-level event categories as the server names them in an event's category field.
 */
public enum EventCategory {
    WARNING("warning"),
    INCIDENT("incident"),
    RESTRICTION("restriction"),
    SUPPORT_SERVICE("support_service"),
    REPORT("report");

    private final String value;

    EventCategory(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
