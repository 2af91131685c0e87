/*
 * Envelope that carries a ConfigData payload under the data key, alongside the fields BaseResponse
 * adds; getData is the way into the configuration.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class ConfigResponse extends BaseResponse {
    @SerializedName("data")
    private ConfigData data;

    public ConfigData getData() {
        return data;
    }

    public void setData(ConfigData data) {
        this.data = data;
    }
}
