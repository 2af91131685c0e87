package com.elnefen.alert2me.data.remote.response;

/**
 * Two marker kinds, STATE and LOCATION, with int codes 0 and 1; CovidModel keeps one of these
 * codes in its type field.
 */
public enum CovidMarkerType {
    STATE(0),
    LOCATION(1);

    private int value;

    CovidMarkerType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }
}
