/*
 * Groups the "toban" fire ban record with the "fireDanger" rating from one JSON object; either may
 * be null when its key is absent, so check before calling ToBan.getFireBanStatus.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;

public final class TotalFireBanModel {

    @SerializedName("toban")
    private ToBan toban;

    @SerializedName("fireDanger")
    private FireDanger fireDanger;

    public final FireDanger getFireDanger() {
        return this.fireDanger;
    }

    public final ToBan getToban() {
        return this.toban;
    }

    public final void setFireDanger(FireDanger fireDanger) {
        this.fireDanger = fireDanger;
    }

    public final void setToban(ToBan toban) {
        this.toban = toban;
    }
}
