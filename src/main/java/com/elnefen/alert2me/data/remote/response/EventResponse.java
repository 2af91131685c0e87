/*
 * Deserializes a reply whose single highlighted event arrives under the JSON key "event", next to
 * whatever BaseResponse carries; event stays null when the key is absent.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class EventResponse extends BaseResponse {

    @Expose @SerializedName("event")
    private HighLightEvent event;

    public final HighLightEvent getEvent() {
        return this.event;
    }

    public final void setEvent(HighLightEvent highLightEvent) {
        this.event = highLightEvent;
    }
}
