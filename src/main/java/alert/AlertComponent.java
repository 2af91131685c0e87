/*
 * Dagger injector component for the alert package, with its builder.
 */
package alert;

public interface AlertComponent extends app.inject.AndroidInjector {
    interface ComponentBuilder extends app.inject.AndroidInjector.AndroidInjectorFactory
    {
    }
}
