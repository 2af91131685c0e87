package alert.sound;

import app.inject.b_2;

/**
 * Both interfaces add no members of their own beyond b_2 and b_2.b_3.
 */
public interface SoundListener extends b_2 {
    interface Callback extends b_2.b_3 {
    }
}
