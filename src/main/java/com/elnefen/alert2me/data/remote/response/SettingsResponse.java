/*
 * Carries the user settings from the response's "data" key, parsed into UserSettingRequestModel,
 * next to the shared BaseResponse fields.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class SettingsResponse extends BaseResponse {

    @SerializedName("data")
    private UserSettingRequestModel data;

    public final UserSettingRequestModel getData() {
        return this.data;
    }

    public final void setData(UserSettingRequestModel data) {
        this.data = data;
    }
}
