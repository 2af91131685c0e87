/*
 * Enumerates two widget kinds, each with its string form.
 */
package com.elnefen.alert2me.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WidgetType {

    TIMELINE("timeline"),

    /**
     * The string form "icon-list" differs from the constant name ICON_LIST, so matching text must
     * go through getValue rather than name().
     */
    ICON_LIST("icon-list");

    private static final EnumEntries<WidgetType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String value;

    WidgetType(String value) {
        this.value = value;
    }

    public static EnumEntries<WidgetType> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
