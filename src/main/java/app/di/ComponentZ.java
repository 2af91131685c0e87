package app.di;

import app.inject.AndroidInjector;

public interface ComponentZ extends AndroidInjector {
    /**
     * Unlike the other components, ModuleBase here is an abstract class extending AndroidInjector.AndroidInjectorBuilder.
     */
    abstract class ModuleBase extends AndroidInjector.AndroidInjectorBuilder {

    }
}
