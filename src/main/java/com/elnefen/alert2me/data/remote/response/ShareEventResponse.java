/*
 * Nests a ShareEventModel under the "data" key of a BaseResponse, so the link is read as
 * getData().getShareLink() after a null check.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class ShareEventResponse extends BaseResponse {

    @SerializedName("data")
    private ShareEventModel data;

    public final ShareEventModel getData() {
        return this.data;
    }

    public final void setData(ShareEventModel data) {
        this.data = data;
    }
}
