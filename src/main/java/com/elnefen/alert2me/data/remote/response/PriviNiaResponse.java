/*
 * Response body that adds a list of EditWatchZones to the BaseResponse fields; the getter returns
 * the stored list itself, and it stays null until set.
 */
package com.elnefen.alert2me.data.remote.response;

import com.elnefen.alert2me.data.model.EditWatchZones;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

import java.util.List;

public final class PriviNiaResponse extends BaseResponse {
    private List<EditWatchZones> watchzones;

    public final List<EditWatchZones> getWatchzones() {
        return this.watchzones;
    }

    public final void setWatchzones(List<EditWatchZones> watchzones) {
        this.watchzones = watchzones;
    }
}
