/*
 * Injector interface with a nested factory interface; it declares no members.
 */
package app.register;

import app.inject.AndroidInjector;

public interface SignInNavigator extends AndroidInjector {

  interface SignInNavigatorListener extends AndroidInjector.AndroidInjectorFactory {
  }

}
