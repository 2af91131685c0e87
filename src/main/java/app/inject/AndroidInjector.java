/*
 * Defines the injection contract and a factory for injectors. The builder form injects an
 * instance's members before it creates and returns the injector.
 */
package app.inject;

public interface AndroidInjector {
  void inject(Object object);

  public static interface AndroidInjectorFactory {
    AndroidInjector inject(Object instance);
  }

  public static abstract class AndroidInjectorBuilder implements AndroidInjectorFactory {
    public abstract void injectMembers(Object instance);
    public abstract AndroidInjector createInjector();

    @Override
    public final AndroidInjector inject(Object instance) { 
      injectMembers(instance);
      return createInjector();
    }
  }
}
