/*
 * Row types for WidgetAdapter, each with the integer RecyclerView uses as its view type: TIMELINE
 * 1, ICON_LIST 2.
 */
package app.event.sections;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WidgetType2 {
    TIMELINE(1),
    ICON_LIST(2);

    private static final EnumEntries<WidgetType2> entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    WidgetType2(int value2) {
        this.value = value2;
    }

    public final int getValue() {
        return this.value;
    }
}
