package app.register;

import app.inject.AndroidInjector;

/**
 * Declares no members of its own; everything comes from AndroidInjector.
 */
public interface ActionContractTwo extends AndroidInjector {
    public interface ActionOptionsTwo extends AndroidInjector.AndroidInjectorFactory {
    }
}
