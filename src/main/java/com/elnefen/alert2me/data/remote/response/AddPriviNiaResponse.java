package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.model.EditWatchZones;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

/**
 * Adds the saved watch zone to the base response fields. getPriviNia returns null when the body
 * has no "privinia" key.
 */
public final class AddPriviNiaResponse extends BaseResponse {
    @SerializedName("privinia")
    private EditWatchZones priviNia;

    public final EditWatchZones getPriviNia() {
        return this.priviNia;
    }
}
