/*
 * Holds an area's total fire ban flag and turns it into a localized status text.
 */
package com.elnefen.alert2me.data.remote.response;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.R;

public final class ToBan {

    /**
     * Boxed and defaulted to false, so it can still become null if set explicitly.
     */
    @SerializedName("tfb")
    private Boolean tfb = false;

    @SerializedName("area")
    private String area;

    @SerializedName("updatedAt")
    private String updatedAt;

    public final String getArea() {
        return this.area;
    }

    /**
     * Intrinsics.areEqual compares null-safely, so only tfb exactly true yields fire_ban_total;
     * false and null both yield fire_ban_none. For example, tfb = null gives the none string
     * instead of throwing.
     */
    public final String getFireBanStatus(Context context) {
        String status;
        if (Intrinsics.areEqual(this.tfb, true)) {
            status = context.getString(R.string.fire_ban_total);
        } else {
            status = context.getString(R.string.fire_ban_none);
        }

        return status;
    }

    public final Boolean getTfb() {
        return this.tfb;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setArea(String area) {
        this.area = area;
    }

    public final void setTfb(Boolean tfb) {
        this.tfb = tfb;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
