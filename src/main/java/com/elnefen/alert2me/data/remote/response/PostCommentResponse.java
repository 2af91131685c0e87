/*
 * Wraps the single CommentModel under "data" in a BaseResponse reply; it is null when the key is
 * missing.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class PostCommentResponse extends BaseResponse {
    @SerializedName("data")
    private CommentModel data;

    public final CommentModel getData() {
        return this.data;
    }

    public final void setData(CommentModel commentModel) {
        this.data = commentModel;
    }
}
