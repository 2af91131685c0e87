/*
 * Groups highlight entries under a named section with an icon and an audio URL, each read by Gson
 * from the matching JSON key.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A plain mutable holder with no Realm backing, so it lives only in memory after parsing.
 */
public final class SectionHighlight {

    @SerializedName("audioUrl")
    @Expose
    private String audioUrl;

    /**
     * Null, not empty, when the JSON omits "entries"; Gson only creates the list when the key is
     * present.
     */
    @SerializedName("entries")
    @Expose
    private ArrayList<EntryHighLight> entries;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("name")
    @Expose
    private String name;

    public final String getAudioUrl() {
        return this.audioUrl;
    }

    public final ArrayList<EntryHighLight> getEntries() {
        return this.entries;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getName() {
        return this.name;
    }

    public final void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public final void setEntries(ArrayList<EntryHighLight> entries) {
        this.entries = entries;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
