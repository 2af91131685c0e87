package app.register;

import app.inject.AndroidInjector;

/**
 * Declares no members of its own; everything comes from AndroidInjector.
 */
public interface ActionContractSix extends AndroidInjector {
    public interface ActionOptionsSix extends AndroidInjector.AndroidInjectorFactory {
    }
}
