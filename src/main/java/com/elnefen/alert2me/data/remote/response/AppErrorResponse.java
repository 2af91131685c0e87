package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.elnefen.core.remote.helpers.ErrorResponse;

/**
 * The server's error body, read by ResponseHelper for failed requests: the user-facing message
 * (under "message" or "errorMessage") and the error code.
 */
public final class AppErrorResponse extends ErrorResponse {
    @SerializedName(value = "message", alternate = {"errorMessage"})
    private String message;

    @SerializedName("code")
    private int code;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    public final int getCode() {
        return code;
    }

    public final void setCode(int code) {
        this.code = code;
    }
}
