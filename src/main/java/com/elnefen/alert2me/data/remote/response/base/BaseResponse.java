package com.elnefen.alert2me.data.remote.response.base;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope every server reply shares: the success flag, a message for the user and, on failure,
 * the error message.
 */
public class BaseResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("errorMessage")
    private String errorMessage;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
