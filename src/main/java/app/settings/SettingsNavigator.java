package app.settings;

import app.inject.AndroidInjector;

/**
 * Declares no members of its own; everything comes from AndroidInjector and its nested AndroidInjectorFactory.
 */
public interface SettingsNavigator extends AndroidInjector {
    interface SettingsNavigatorListener extends AndroidInjector.AndroidInjectorFactory {}
}
