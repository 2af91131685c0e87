/*
 * Wraps the paged notification list from the "data" key; no setter exists, so callers can only
 * read it.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class GetListNotificationResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private ListNotificationResponseModel data;

    public final ListNotificationResponseModel getData() {
        return this.data;
    }
}
