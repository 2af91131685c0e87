/*
 * Holds one count-by-type entry read from the JSON keys "total" and "type"; it carries no
 * BaseResponse fields of its own.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class EventSummaryData {

    /**
     * Primitive int, so a missing "total" reads as 0, the same as a real zero.
     */
    @Expose @SerializedName("total")
    private int total;
    @Expose @SerializedName("type")
    private String type;

    public final int getTotal() {
        return this.total;
    }

    public final String getType() {
        return this.type;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
