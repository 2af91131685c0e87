/*
 * Wraps the paged inbox result found under "data"; no setter is declared, so callers can only read
 * it.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class GetInboxResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private InboxListResponseModel data;

    public final InboxListResponseModel getData() {
        return this.data;
    }
}
