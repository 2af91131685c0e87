/*
 * Writes a dispatching injector into an application's package-private field, which is the step
 * that ensureInjected checks for.
 */
package app.inject;

public abstract class DaggerApplicationInjection {
  public static void injectDispatcher(DaggerApplication daggerApplication, DispatchingAndroidInjector dispatchingAndroidInjector) {
    daggerApplication.injector = dispatchingAndroidInjector;
  }
}
