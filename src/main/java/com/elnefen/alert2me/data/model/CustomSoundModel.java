/*
 * Pairs a sound id with its display name, starting at 0 and an empty string instead of null; the
 * setters still accept null.
 */
package com.elnefen.alert2me.data.model;

public final class CustomSoundModel {
    private Integer soundId = 0;
    private String soundName = "";

    public final Integer getSoundId() {
        return this.soundId;
    }

    public final String getSoundName() {
        return this.soundName;
    }

    public final void setSoundId(Integer soundId) {
        this.soundId = soundId;
    }

    public final void setSoundName(String soundName) {
        this.soundName = soundName;
    }
}
