package app.inject;

import java.util.Map;

import javax.inject.Provider;

/**
 * Injects members into an activity or fragment through the injector factory bound for its class.
 * A class with no binding of its own uses the binding of its nearest bound superclass, so one
 * binding for a base screen class serves every screen built on it. injectorFactories is searched
 * before parentInjectorFactories at each step.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DispatchingAndroidInjector implements AndroidInjector {
  private final Map injectorFactories;

  private final Map parentInjectorFactories;

  public DispatchingAndroidInjector(Map injectorFactories, Map parentInjectorFactories) {
    this.injectorFactories = injectorFactories;
    this.parentInjectorFactories = parentInjectorFactories;
  }

  /**
   * Returns false when no factory is bound for the instance's class or any of its superclasses.
   */
  public boolean maybeInject(Object instance) {
    for (Class type = instance.getClass(); type != null; type = type.getSuperclass()) {
      Provider factoryProvider = (Provider) injectorFactories.get(type);
      if (factoryProvider == null && parentInjectorFactories != null) {
        factoryProvider = (Provider) parentInjectorFactories.get(type);
      }
      if (factoryProvider != null) {
        AndroidInjectorFactory factory = (AndroidInjectorFactory) factoryProvider.get();
        AndroidInjector injector = factory.inject(instance);
        if (injector == null) {
          throw new IllegalStateException(
              String.format("%s.inject() returned null", factory.getClass().getCanonicalName()));
        }
        injector.inject(instance);
        return true;
      }
    }
    return false;
  }

  @Override
  public void inject(Object instance) {
    if (!maybeInject(instance)) {
      throw new IllegalArgumentException(
          String.format("No injector factory bound for %s", instance.getClass().getCanonicalName()));
    }
  }
}
