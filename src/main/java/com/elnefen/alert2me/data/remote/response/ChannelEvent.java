/*
 * Maps a channel's logo, name and url from an event reply, and getChannel turns them into the
 * app's Channel model.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.model.Channel;

public final class ChannelEvent {
    @Expose
    @SerializedName("logo")
    private String logo;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("url")
    private String url;

    /**
     * Builds a new Channel on each call from the current values, so setter calls made here later
     * do not change a Channel already returned.
     */
    public final Channel getChannel() {
        Channel channel = new Channel();
        channel.setName(this.name);
        channel.setLogo(this.logo);
        channel.setUrl(this.url);
        return channel;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setLogo(String logo) {
        this.logo = logo;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
