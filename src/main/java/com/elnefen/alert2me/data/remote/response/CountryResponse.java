/*
 * Envelope that carries a CountryRootData payload under the data key, alongside the fields
 * BaseResponse adds. The payload is null if the key is absent.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.model.CountryRootData;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class CountryResponse extends BaseResponse {
    @SerializedName("data")
    private CountryRootData data;

    public CountryRootData getData() {
        return data;
    }

    public void setData(CountryRootData data) {
        this.data = data;
    }
}
