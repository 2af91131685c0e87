/*
 * Wraps a TimezoneRootData under the "data" key of a BaseResponse, so the zone list sits two
 * levels down at getData().getData().
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class TimeZonesResponse extends BaseResponse {

    @SerializedName("data")
    private TimezoneRootData data;

    public final TimezoneRootData getData() {
        return this.data;
    }

    public final void setData(TimezoneRootData data) {
        this.data = data;
    }
}
