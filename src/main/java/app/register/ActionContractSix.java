package app.register;

import app.inject.AndroidInjector;

/**
 * Declares no members of its own; everything comes from b_2.
 */
public interface ActionContractSix extends AndroidInjector {
    public interface ActionOptionsSix extends AndroidInjector.AndroidInjectorFactory {
    }
}
