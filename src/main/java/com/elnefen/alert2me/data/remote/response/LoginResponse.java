/*
 * Carries the signed-in User returned with a BaseResponse reply.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.model.User;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class LoginResponse extends BaseResponse {
    /**
     * Gson accepts the user under either "account" or "data" when reading, but writes it back only
     * as "account".
     */
    @SerializedName(alternate = {"data"}, value = "account")
    private User account;

    public final User getAccount() {
        return this.account;
    }

    public final void setAccount(User user) {
        this.account = user;
    }
}
