/*
 * Holds one sound name, fixed at construction and returned unchanged by getSoundName; null is not
 * rejected.
 */
package app.event;

/**
 * The chosen alert sound's name.
 */
public final class SoundNameChangedEvent {
    private final String soundName;

    public SoundNameChangedEvent(String soundName) {
        this.soundName = soundName;
    }

    public String getSoundName() {
        return soundName;
    }
}
