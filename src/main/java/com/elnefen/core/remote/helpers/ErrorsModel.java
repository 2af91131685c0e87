package com.elnefen.core.remote.helpers;

/**
 * One entry of an error body's error list: the field it concerns and what is wrong with it.
 */
public final class ErrorsModel {
    private String field;
    private String message;

    public final String getField() {
        return field;
    }

    public final String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ErrorsModel{field='" + field + "', message='" + message + "'}";
    }
}
