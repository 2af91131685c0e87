package app.register;

import app.inject.AndroidInjector;

/**
 * Declares no members of its own; everything comes from AndroidInjector.
 */
public interface ActionContractFive extends AndroidInjector {
    public interface ActionOptionsFive extends AndroidInjector.AndroidInjectorFactory {
    }
}
