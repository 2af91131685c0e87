/*
 * Supplies InboxViewModel instances for injection: getInstance returns one shared provider, built
 * lazily by the nested holder, while get and newModel create a fresh model on every call.
 */
package app.inbox;

import javax.inject.Provider;

public final class DefaultProvider implements Provider<InboxViewModel> {

	public static DefaultProvider getInstance() {
		return InstanceHolder.getInstance();
	}

	public static InboxViewModel newModel() {
		return new InboxViewModel();
	}

	@Override
	public InboxViewModel get() {
		return newModel();
	}

	private static abstract class InstanceHolder {
		static DefaultProvider getInstance() {
			return INSTANCE;
		}

		private static final DefaultProvider INSTANCE = new DefaultProvider();
	}
}
