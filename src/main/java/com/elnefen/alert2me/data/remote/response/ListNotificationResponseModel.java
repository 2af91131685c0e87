/*
 * Adds a list of NotificationModel items, read from the key "data", to the paging fields of
 * BasePagingModel; GetListNotificationResponse nests this model under its own "data", so the items
 * arrive at data.data.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.model.NotificationModel;
import com.elnefen.alert2me.data.remote.response.base.BasePagingModel;

import java.util.ArrayList;

public final class ListNotificationResponseModel extends BasePagingModel {
    @Expose
    @SerializedName("data")
    private ArrayList<NotificationModel> data;

    public final ArrayList<NotificationModel> getData() {
        return this.data;
    }

    public final void setData(ArrayList<NotificationModel> data) {
        this.data = data;
    }
}
