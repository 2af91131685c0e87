package app.settings;

import app.inject.b_2;

/**
 * Declares no members of its own; everything comes from b_2 and its nested b_3.
 */
public interface SettingsNavigator extends b_2 {
    interface SettingsNavigatorListener extends b_2.b_3 {}
}
