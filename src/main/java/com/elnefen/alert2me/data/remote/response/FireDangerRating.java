/*
 * Lists the six fire danger ratings with the exact strings that FireDanger compares its rating
 * field against.
 */
package com.elnefen.alert2me.data.remote.response;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FireDangerRating {
    LOW_MODERATE("Low-moderate"),
    HIGH("High"),
    VERY_HIGH("Very High"),
    SEVERE("Severe"),
    EXTREME("Extreme"),
    CATASTROPHIC("Catastrophic");
    
    /**
     * Built once from values(); the order runs from LOW_MODERATE to CATASTROPHIC.
     */
    private static final EnumEntries<FireDangerRating> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    FireDangerRating(String value) {
        this.value = value;
    }

    public static EnumEntries<FireDangerRating> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
