/*
 * Three translation kinds, each holding a fixed lowercase key string that getValue returns for use
 * in place of the constant's name.
 */
package com.elnefen.alert2me.data.remote.response;

public enum TranslationDataType {
    REPORT_CATEGORY_TYPE("report_type"),
    REPORT_TYPE("report_type_category"),
    MEDIA_VIOLATION_TYPE("media_violation_type");

    private final String value;

    TranslationDataType(String type) {
        this.value = type;
    }

    public String getValue() {
        return value;
    }
}
