package app.register;

import app.inject.AndroidInjector;

/**
 * Adds no members of its own beyond the AndroidInjector types.
 */
public interface RegisterContract extends AndroidInjector {
   public interface Callbacks extends AndroidInjector.AndroidInjectorFactory {
   }
}
