package app.inbox;

import app.inject.AndroidInjector;

public interface ProviderContract extends AndroidInjector {

	/**
	 * Factory type for this injector; it adds nothing to AndroidInjector.AndroidInjectorFactory.
	 */
	interface Factory extends AndroidInjector.AndroidInjectorFactory {
	}
}
