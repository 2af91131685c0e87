/*
 * Stores the given DispatchingAndroidInjector on an InjectableFragment, which androidInjector()
 * later returns.
 */
package app.inject2;

import app.inject.DispatchingAndroidInjector;

public abstract class FragmentInjector {

    public static void injectFragment(InjectableFragment fragment, DispatchingAndroidInjector component) {
        fragment.component = component;
    }

}
