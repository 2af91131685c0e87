/*
 * Response body that adds one VoteInfomation under the JSON key data to the BaseResponse fields;
 * getData returns null when that key is absent.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class VoteResponse extends BaseResponse {
    @SerializedName("data")
    @Expose
    private VoteInfomation data;


    public final VoteInfomation getData() {
        return this.data;
    }

    public final void setData(VoteInfomation data) {
        this.data = data;
    }
}
