/*
 * Reports whether an email is available and the active status tied to it; both are booleans that
 * read false when their keys are absent.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;

public final class CheckEmailResponseModel {
    @SerializedName("activeStatus")
    private boolean activeStatus;
    /**
     * Mapped from "isAvailable", while the setter drops the prefix and is named setAvailable.
     */
    @SerializedName("isAvailable")
    private boolean isAvailable;

    public final boolean getActiveStatus() {
        return this.activeStatus;
    }

    public final boolean isAvailable() {
        return this.isAvailable;
    }

    public final void setActiveStatus(boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

    public final void setAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }
}
