package app.inject;

import java.util.Map;

import internal.ObjectProvider;

@SuppressWarnings("unchecked")
public abstract class DispatchingInjectorFactory implements ObjectProvider {
  /**
   * Each call builds a new DispatchingAndroidInjector from both factory maps.
   */
  public static DispatchingAndroidInjector create(Map injectorFactories, Map parentInjectorFactories) {
    return new DispatchingAndroidInjector(injectorFactories, parentInjectorFactories);
  }
}
