/*
 * Enumerates five movement states, each paired with a readable label that getValue returns; for
 * example WALKING gives "Walking".
 */
package com.elnefen.alert2me.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StatusMovementType {
    
    ON_VEHICLE("On vehicle"),
    
    ON_BICYCLE("On bicycle"),
    
    WALKING("Walking"),
    
    RUNNING("Running"),
    
    NOT_MOVING("Not moving");
    
    /**
     * Built once when the enum class loads, listing the constants in declaration order.
     */
    private static final EnumEntries<StatusMovementType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    private final String value;

    StatusMovementType(String value) {
        this.value = value;
    }

    public static EnumEntries<StatusMovementType> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
