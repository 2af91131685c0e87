package inbox;

import app.inject.AndroidInjector;

/**
 * Declares no members of its own. Both interfaces only extend the AndroidInjector types.
 */
public interface InboxDetailContract extends AndroidInjector {

    public interface Callbacks extends AndroidInjector.AndroidInjectorFactory {}
}
