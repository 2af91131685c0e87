/*
 * Lists distance units, each paired with the abbreviation that getValue() returns: "m", "km", "ft"
 * or "mi".
 */
package com.elnefen.alert2me.data.remote.response;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MeasurementEnum {
    METER("m"),
    KILOMETER("km"),
    FOOT("ft"),
    MILES("mi");
    
    /**
     * Built once from values(), in the order METER, KILOMETER, FOOT, MILES.
     */
    private static final EnumEntries<MeasurementEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    MeasurementEnum(String value) {
        this.value = value;
    }

    public static EnumEntries<MeasurementEnum> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
