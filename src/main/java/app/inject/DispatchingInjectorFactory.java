/*
 * Static helper that builds a DispatchingAndroidInjector from two maps of injector factories, the
 * second holding the parent factories.
 */
package app.inject;

import java.util.Map;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public abstract class DispatchingInjectorFactory implements Factory {
  public static DispatchingAndroidInjector create(Map injectorFactories, Map parentInjectorFactories) {
    return new DispatchingAndroidInjector(injectorFactories, parentInjectorFactories);
  }
}
