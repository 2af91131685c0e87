/*
 * Enumerates four event warning levels, each paired with the exact text that getValue() returns.
 */
package com.elnefen.alert2me.data.remote.response;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventsStatus {
    EMERGENCY_WARNING("Emergency Warning"),
    WATCH_AND_ACT("Watch and Act"),
    ADVICE("Advice"),
    ALL_CLEAR("All Clear");
    
    /**
     * Built once at class load from values(), in declaration order from EMERGENCY_WARNING to
     * ALL_CLEAR.
     */
    private static final EnumEntries<EventsStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    EventsStatus(String value) {
        this.value = value;
    }

    public static EnumEntries<EventsStatus> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
