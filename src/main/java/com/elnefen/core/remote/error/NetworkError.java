/*
 * Holds an error payload from the network as five mutable fields with plain accessors, filled by
 * Gson or set directly.
 */
package com.elnefen.core.remote.error;

import com.google.gson.annotations.SerializedName;

public final class NetworkError {

    private String created;
    private String name;
    /**
     * The annotation repeats the field name, so the JSON key is the same as without it.
     */
    @SerializedName("errorMessage")
    private String errorMessage;
    /**
     * Starts at 200 through the default constructor, so it stays 200 unless a code is set; success
     * starts false.
     */
    private int code = 200;
    private boolean success;

    public final int getCode() {
        return code;
    }

    public final String getCreated() {
        return created;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    public final String getName() {
        return name;
    }

    public final boolean getSuccess() {
        return success;
    }

    public final void setCode(
            int code) {
        this.code = code;
    }

    public final void setCreated(
            String created) {
        this.created = created;
    }

    public final void setErrorMessage(
            String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public final void setName(
            String name) {
        this.name = name;
    }

    public final void setSuccess(
            boolean success) {
        this.success = success;
    }
}
