package app.event.sections;

import app.inject.AndroidInjector;

/**
 * Injector for the item screen. It declares no members of its own.
 */
public interface ItemScreen extends AndroidInjector {

    interface ItemScreenCallbacks extends AndroidInjector.AndroidInjectorFactory {
    }
}
