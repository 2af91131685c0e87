/*
 * Groups an AndroidInjector with its Callback factory type, adding no methods.
 */
package app.alert.map;

import app.inject.AndroidInjector;

public interface EventPresenterContract extends AndroidInjector {

    interface Callback extends AndroidInjector.AndroidInjectorFactory {
    }
}
