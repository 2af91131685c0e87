package com.elnefen.alert2me.data.remote.response;

import T8.a_2;
import T8.b_2;

/**
 * Each status carries display text, and getValue() returns that text, not the constant name.
 */
public enum EventsStatus {
    EMERGENCY_WARNING("Emergency Warning"),
    WATCH_AND_ACT("Watch and Act"),
    ADVICE("Advice"),
    ALL_CLEAR("All Clear");
    
    /**
     * Built once from values() when the class loads, so getEntries() returns the same instance on
     * every call.
     */
    private static final a_2 $ENTRIES = b_2.a(values());
    private final String value;

    EventsStatus(String value) {
        this.value = value;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
