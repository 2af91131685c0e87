package app.register;

import app.inject.AndroidInjector;

/**
 * Declares no members of its own; everything comes from b_2.
 */
public interface ActionContractFive extends AndroidInjector {
    public interface ActionOptionsFive extends AndroidInjector.AndroidInjectorFactory {
    }
}
