/*
 * Wraps a single TotalFireBanModel read from the "data" key of a BaseResponse reply; it is left
 * null when that key is absent.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class FireBanResponse extends BaseResponse {
    @SerializedName("data")
    private TotalFireBanModel data;

    public final TotalFireBanModel getData() {
        return this.data;
    }

    public final void setData(TotalFireBanModel totalFireBanModel) {
        this.data = totalFireBanModel;
    }
}
