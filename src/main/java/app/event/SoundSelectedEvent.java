/*
 * Wraps one CustomSoundModel, fixed at construction; getSound returns that same reference, not a
 * copy, and null is accepted.
 */
package app.event;

import com.elnefen.alert2me.data.model.CustomSoundModel;

/**
 * A watch-zone alert sound was chosen.
 */
public final class SoundSelectedEvent {
    private final CustomSoundModel sound;

    public SoundSelectedEvent(CustomSoundModel sound) {
        this.sound = sound;
    }

    public CustomSoundModel getSound() {
        return sound;
    }
}
