/*
 * Serializable, cloneable section record with a name, an icon string, an audio URL string and a
 * list of Entry objects, all set and read through accessors.
 */
package com.elnefen.alert2me.data.model;

import com.elnefen.alert2me.data.model.base.Model;

import java.util.List;

public final class Section implements Model {

    private String audioUrl;
    
    private List<Entry> entries;
    
    private String icon;
    
    private String name;

    /**
     * Shallow copy: Object.clone copies the field references, so the copy and the original share
     * one entries list and changes to that list show in both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final String getAudioUrl() {
        return this.audioUrl;
    }

    public final List<Entry> getEntries() {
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

    public final void setEntries(List<Entry> entries) {
        this.entries = entries;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
