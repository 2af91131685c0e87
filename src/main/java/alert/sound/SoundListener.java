package alert.sound;

import app.inject.AndroidInjector;

/**
 * Both interfaces add no members of their own beyond AndroidInjector and its AndroidInjectorFactory.
 */
public interface SoundListener extends AndroidInjector {
    interface Callback extends AndroidInjector.AndroidInjectorFactory {
    }
}
