/*
 * Injector contract with an empty nested factory interface; it adds no members.
 */
package app.otp;

import app.inject.AndroidInjector;

public interface PhoneCodeContract extends AndroidInjector {
    interface PhoneCodeListener extends AndroidInjector.AndroidInjectorFactory {
    }
}
