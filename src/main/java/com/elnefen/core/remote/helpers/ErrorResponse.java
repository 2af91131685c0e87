/*
 * Base type for parsed error bodies: subclasses provide the message, and toString joins it with
 * the private error list, which a reflective parser such as Gson may fill.
 */
package com.elnefen.core.remote.helpers;

import java.util.List;

/**
 * The generic class for request errors.
 */
public abstract class ErrorResponse {

    private List<ErrorsModel> errorList;

    public abstract String getMessage();

    public abstract void setMessage(
            String message);

    @Override
    public String toString() {
        return "ErrorResponse{" +
                "message='" + getMessage() + '\'' +
                ", errors=" + errorList +
                '}';
    }
}
