/*
 * Wraps a HighlightEventResponseModel under "data"; that model keeps its events under its own
 * "data" key, so the event list sits at data.data in the JSON.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class HighlightEventResponse extends BaseResponse {
    @Expose
    @SerializedName("data")
    private HighlightEventResponseModel data;

    public final HighlightEventResponseModel getData() {
        return this.data;
    }
}
