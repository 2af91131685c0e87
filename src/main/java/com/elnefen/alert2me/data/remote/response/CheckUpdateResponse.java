/*
 * Tells whether an update is required and gives the address to get it from, taken from the
 * "urlAOS" key.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;

public final class CheckUpdateResponse {
    /**
     * Reads false when "updateRequired" is absent, so no update is demanded.
     */
    @SerializedName("updateRequired")
    private boolean isUpdateRequired;
    @SerializedName("urlAOS")
    private String updateUrl;

    public final String getUpdateUrl() {
        return this.updateUrl;
    }

    public final boolean isUpdateRequired() {
        return this.isUpdateRequired;
    }

    public final void setUpdateRequired(boolean isUpdateRequired) {
        this.isUpdateRequired = isUpdateRequired;
    }

    public final void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
