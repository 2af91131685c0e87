/*
 * Holds the single "shareLink" string from a share response; it is null if the server omits the
 * key.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;

public final class ShareEventModel {

    @SerializedName("shareLink")
    private String shareLink;

    public final String getShareLink() {
        return this.shareLink;
    }

    public final void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }
}
