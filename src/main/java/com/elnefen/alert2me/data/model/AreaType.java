/*
 * Lists the kinds of map area, each paired with a lowercase, hyphen-separated string that getValue
 * returns; code that matches outside text must compare against that string, not the constant's
 * name().
 */
package com.elnefen.alert2me.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AreaType
{
    MARKER("marker"),
    BURNT_AREA("burnt-area"),
    POTENTIAL_SPREAD("potential-spread"),
    POTENTIAL_EMBER_ATTACK("potential-ember-attack"),
    SPOT_FIRE("spot-fire"),
    FIRE_DIRECTION("fire-direction"),
    HOT_SPOT("hot-spot"),
    RATE_OF_SPEED("rate-of-spread"),
    WARNING("warning");

    /**
     * Built once from values() when the class loads, giving Kotlin callers a list of the enum's
     * entries.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String value;

    private AreaType(String value)
    {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getValue()
    {
        return this.value;
    }
}
