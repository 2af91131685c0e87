package com.elnefen.alert2me.data.remote.response;

import T8.a_2;
import T8.b_2;

/**
 * Each value is a lowercase layer identifier that getValue() returns. It differs from the constant
 * name.
 */
public enum MapLayer {
    EVENT("event"),
    HOTSPOTS("hotspots"),
    WIND("wind"),
    AIRCRAFT("aircraft"),
    WMS("wms");
    
    private static final a_2 $ENTRIES = b_2.a(values());
    private final String value;

    MapLayer(String value) {
        this.value = value;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
