package app.inbox;

import app.inject.Injector;

public interface ProviderContract extends Injector {

	/**
	 * Factory type for this injector; it adds nothing to Injector.Factory.
	 */
	interface Factory extends Injector.Factory {
	}
}
