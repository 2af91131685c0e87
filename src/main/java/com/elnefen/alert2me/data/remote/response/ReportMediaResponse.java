/*
 * Wraps the common response fields from BaseResponse and adds the JSON "media" array, which Gson
 * parses into EventReportModel items; getMedia returns null when the key is absent.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

import java.util.ArrayList;

public final class ReportMediaResponse extends BaseResponse {

    @SerializedName("media")
    @Expose
    private ArrayList<EventReportModel> media;

    public final ArrayList<EventReportModel> getMedia() {
        return this.media;
    }

    public final void setMedia(ArrayList<EventReportModel> media) {
        this.media = media;
    }
}
