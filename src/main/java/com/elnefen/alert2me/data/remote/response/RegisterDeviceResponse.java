/*
 * Carries the DeviceInfo that a BaseResponse reply returns under the JSON key "device", which maps
 * to the differently named field apiInfo.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.model.DeviceInfo;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class RegisterDeviceResponse extends BaseResponse {
    @SerializedName("device")
    private DeviceInfo apiInfo;

    public final DeviceInfo getApiInfo() {
        return this.apiInfo;
    }

    public final void setApiInfo(DeviceInfo deviceInfo) {
        this.apiInfo = deviceInfo;
    }
}
