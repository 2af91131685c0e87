package app.di;

import app.inject.AndroidInjector;

/**
 * Extends AndroidInjector. The nested ModuleBase extends AndroidInjector.AndroidInjectorFactory and declares nothing.
 */
public interface ComponentH extends AndroidInjector {
    interface ModuleBase extends AndroidInjector.AndroidInjectorFactory {

    }
}
