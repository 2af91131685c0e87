package app.event.sections;

import app.inject.AndroidInjector;

/**
 * Injector for the feed screen. It declares no members of its own.
 */
public interface FeedScreen extends AndroidInjector {

    interface FeedScreenListener extends AndroidInjector.AndroidInjectorFactory {
    }
}
