package app.register;

import app.inject.AndroidInjector;

/**
 * Declares no members of its own; everything comes from b_2.
 */
public interface ActionContractTwo extends AndroidInjector {
    public interface ActionOptionsTwo extends AndroidInjector.AndroidInjectorFactory {
    }
}
