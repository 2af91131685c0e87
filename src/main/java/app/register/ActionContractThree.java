package app.register;

import app.inject.AndroidInjector;

/**
 * Declares no members of its own; everything comes from b_2.
 */
public interface ActionContractThree extends AndroidInjector {
    public interface ActionOptionsThree extends AndroidInjector.AndroidInjectorFactory {
    }
}
