/*
 * Two constants, CODE and NAME_EN, each returning one fixed string from getValue.
 */
package com.elnefen.alert2me.data.remote.response;

public enum WidgetSettingsEnum {
    CODE("AU-VIC"),
    NAME_EN("Victoria");
    private final String value;

    WidgetSettingsEnum(String type) {
        this.value = type;
    }

    public String getValue() {
        return value;
    }

}
