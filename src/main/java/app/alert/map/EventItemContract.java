/*
 * Groups a Callback type under the app's AndroidInjector interface.
 */
package app.alert.map;

import app.inject.AndroidInjector;

public interface EventItemContract extends AndroidInjector
{
    interface Callback extends AndroidInjector.AndroidInjectorFactory
    {
    }
}
