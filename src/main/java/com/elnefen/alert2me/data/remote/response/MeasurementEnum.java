package com.elnefen.alert2me.data.remote.response;

import T8.a_2;
import T8.b_2;

/**
 * getValue() returns the unit abbreviation, e.g. "km" for KILOMETER.
 */
public enum MeasurementEnum {
    METER("m"),
    KILOMETER("km"),
    FOOT("ft"),
    MILES("mi");
    
    private static final a_2 $ENTRIES = b_2.a(values());
    private final String value;

    MeasurementEnum(String value) {
        this.value = value;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
