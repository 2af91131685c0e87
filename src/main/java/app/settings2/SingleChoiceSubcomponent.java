/*
 * Injector type whose nested Builder adds nothing to AndroidInjectorFactory.
 */
package app.settings2;

import app.inject.AndroidInjector;

public interface SingleChoiceSubcomponent extends AndroidInjector {
  public static interface Builder extends AndroidInjector.AndroidInjectorFactory {

  }
}
