/*
 * Marker interfaces with no members of their own: an injector for the event list and its nested
 * factory type.
 */
package app.eventlist;

import app.inject.AndroidInjector;

public interface EventListNavigation extends AndroidInjector {
    interface Factory extends AndroidInjector.AndroidInjectorFactory {}
}
