/*
 * Sign-up methods, each paired with a fixed integer code returned by getValue; the codes run from
 * 1 to 6 in declaration order, and ENTRIES caches all constants once when the class loads.
 */
package com.elnefen.alert2me.data.remote.request;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RegisterType {
    NORMAL(1),
    FACEBOOK(2),
    GOOGLE(3),
    MICROSOFT(4),
    APPLE(5),
    TWITTER(6);

    private final int value;
    private static final EnumEntries<RegisterType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private RegisterType(int value) {
        this.value = value;
    }

    public static EnumEntries<RegisterType> getEntries() {
        return ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }

}
