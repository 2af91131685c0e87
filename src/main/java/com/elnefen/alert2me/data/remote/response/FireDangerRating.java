package com.elnefen.alert2me.data.remote.response;

import T8.a_2;
import T8.b_2;

/**
 * FireDanger tests its rating string against these values. Changing a value, including its case or
 * the hyphen in "Low-moderate", changes which icon, colour and text FireDanger returns.
 */
public enum FireDangerRating {
    LOW_MODERATE("Low-moderate"),
    HIGH("High"),
    VERY_HIGH("Very High"),
    SEVERE("Severe"),
    EXTREME("Extreme"),
    CATASTROPHIC("Catastrophic");
    
    private static final a_2 $ENTRIES = b_2.a(values());
    private final String value;

    FireDangerRating(String value) {
        this.value = value;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
