/*
 * Injector contract for the help screen, with a nested factory type for its injector.
 */
package app.main;

import app.inject.AndroidInjector;

public interface HelpNavigation extends AndroidInjector {
    interface Destination extends AndroidInjector.AndroidInjectorFactory {
    }
}
