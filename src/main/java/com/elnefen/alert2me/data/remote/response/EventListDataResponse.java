/*
 * Response whose events key holds a paged EventListResponseModel, exposed through getData; there
 * is no setter.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class EventListDataResponse extends BaseResponse {
    @Expose
    @SerializedName("events")
    private EventListResponseModel data;

    public EventListResponseModel getData() {
        return data;
    }
}
