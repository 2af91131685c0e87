/*
 * Groups an AndroidInjector with its Callback factory type, adding no methods.
 */
package app.alert.map;

import app.inject.AndroidInjector;

public interface MapPresenterContract extends AndroidInjector {

    interface Callback extends AndroidInjector.AndroidInjectorFactory {

    }
}
