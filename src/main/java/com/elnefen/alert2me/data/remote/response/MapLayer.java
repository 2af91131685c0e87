/*
 * Names the map layers, each paired with the lowercase key that getValue() returns.
 */
package com.elnefen.alert2me.data.remote.response;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MapLayer {
    EVENT("event"),
    HOTSPOTS("hotspots"),
    WIND("wind"),
    AIRCRAFT("aircraft"),
    WMS("wms");
    
    /**
     * Built once from values(), in declaration order from EVENT to WMS.
     */
    private static final EnumEntries<MapLayer> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    MapLayer(String value) {
        this.value = value;
    }

    public static EnumEntries<MapLayer> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
