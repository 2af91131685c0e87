/*
 * Gson-mapped request body carrying one time zone name, serialized under the JSON key
 * "timeZoneName".
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;

public final class UserTimeZoneRequest {

    @SerializedName("timeZoneName")
    private String timeZoneName;

    public final String getTimeZoneName() {
        return this.timeZoneName;
    }

    public final void setTimeZoneName(String timeZoneName) {
        this.timeZoneName = timeZoneName;
    }
}
