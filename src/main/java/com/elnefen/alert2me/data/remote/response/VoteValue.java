/*
 * Two vote choices whose getValue returns a lowercase string in place of the constant name.
 */
package com.elnefen.alert2me.data.remote.response;

public enum VoteValue {
    THUMB_UP("thumb_up"), THUMB_DOWN("thumb_down");

    private final String value;

    VoteValue(String type) {
        this.value = type;
    }

    public String getValue() {
        return value;
    }

}
