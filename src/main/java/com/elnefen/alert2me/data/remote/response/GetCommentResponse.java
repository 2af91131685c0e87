/*
 * Wraps the list of CommentModel entries under "data" in a BaseResponse reply; the list is null
 * rather than empty if the key is missing.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

import java.util.ArrayList;

public final class GetCommentResponse extends BaseResponse {
    @SerializedName("data")
    private ArrayList<CommentModel> data;

    public final ArrayList<CommentModel> getData() {
        return this.data;
    }

    public final void setData(ArrayList<CommentModel> data) {
        this.data = data;
    }
}
