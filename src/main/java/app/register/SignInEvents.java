/*
 * Injector interface with a nested factory interface; it declares no members.
 */
package app.register;

import app.inject.AndroidInjector;

public interface SignInEvents extends AndroidInjector {

  interface SignInEventsListener extends AndroidInjector.AndroidInjectorFactory {
  }
}
