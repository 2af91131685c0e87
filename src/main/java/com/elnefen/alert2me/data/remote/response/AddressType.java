/*
 * Lists the type tags that AddressResponse compares with the first entry of a component's types
 * list; getValue gives the exact string to compare.
 */
package com.elnefen.alert2me.data.remote.response;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AddressType {
    LOCATION("administrative_area_level_2"),
    STATE("administrative_area_level_1"),
    COUNTRY("country"),
    POSTAL_CODE("postal_code");
    
    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries<AddressType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    private AddressType(String value) {
        this.value = value;
    }

    public static EnumEntries<AddressType> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
