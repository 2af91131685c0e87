/*
 * Injector contract with an empty nested factory interface; it adds no members.
 */
package app.otp;

import app.inject.AndroidInjector;

public interface CountryCodeNavigationContract extends AndroidInjector {
    interface CountryCodeNavigationListener extends AndroidInjector.AndroidInjectorFactory {
    }
}
