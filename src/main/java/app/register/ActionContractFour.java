package app.register;

import app.inject.AndroidInjector;

/**
 * Declares no members of its own; everything comes from AndroidInjector.
 */
public interface ActionContractFour extends AndroidInjector {
    public interface ActionOptionsFour extends AndroidInjector.AndroidInjectorFactory {
    }
}
