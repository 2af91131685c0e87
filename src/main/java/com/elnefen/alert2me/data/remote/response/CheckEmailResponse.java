/*
 * Adds the result of an email check, read from the "data" key, to the base response fields;
 * getData returns null when that key is absent.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class CheckEmailResponse extends BaseResponse {
    @SerializedName("data")
    private CheckEmailResponseModel data;

    public final CheckEmailResponseModel getData() {
        return this.data;
    }

    public final void setData(CheckEmailResponseModel data) {
        this.data = data;
    }
}
