/*
 * Injector type whose nested callbacks interface is its injector factory.
 */
package app.event.sections;

import app.inject.AndroidInjector;

public interface DetailScreen extends AndroidInjector {

    interface DetailScreenCallbacks extends AndroidInjector.AndroidInjectorFactory {
    }
}
