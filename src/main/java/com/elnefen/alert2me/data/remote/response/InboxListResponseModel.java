/*
 * Adds a list of Inbox items, read from the key "data", to the paging fields inherited from
 * BasePagingModel; the list stays null when the key is missing.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.model.Inbox;
import com.elnefen.alert2me.data.remote.response.base.BasePagingModel;

import java.util.ArrayList;

public final class InboxListResponseModel extends BasePagingModel {
    @Expose
    @SerializedName("data")
    private ArrayList<Inbox> data;

    public final ArrayList<Inbox> getData() {
        return this.data;
    }

    public final void setData(ArrayList<Inbox> data) {
        this.data = data;
    }
}
