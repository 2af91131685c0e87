package app.register;

import app.inject.AndroidInjector;

/**
 * Declares no members of its own; everything comes from AndroidInjector.
 */
public interface ActionContractOne extends AndroidInjector {
    public interface ActionOptionsOne extends AndroidInjector.AndroidInjectorFactory {
    }
}
