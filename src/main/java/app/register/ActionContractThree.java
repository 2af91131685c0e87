package app.register;

import app.inject.AndroidInjector;

/**
 * Declares no members of its own; everything comes from AndroidInjector.
 */
public interface ActionContractThree extends AndroidInjector {
    public interface ActionOptionsThree extends AndroidInjector.AndroidInjectorFactory {
    }
}
