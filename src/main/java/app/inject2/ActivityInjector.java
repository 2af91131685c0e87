/*
 * Stores the given DispatchingAndroidInjector on an InjectableActivity, which androidInjector()
 * later returns.
 */
package app.inject2;

import app.inject.DispatchingAndroidInjector;

public abstract class ActivityInjector {

    public static void injectActivity(InjectableActivity activity, DispatchingAndroidInjector component) {
        activity.component = component;
    }

}
