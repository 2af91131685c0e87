/*
 * Wraps TranslationData under the "data" key of a BaseResponse, so the rows are reached through
 * getData().getTranslations() after checking each level for null.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class TranslationDataResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    private TranslationData data;

    public final TranslationData getData() {
        return this.data;
    }

    public final void setData(TranslationData data) {
        this.data = data;
    }
}
