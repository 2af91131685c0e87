package app.model.media;

import app.inject.AndroidInjector;

/**
 * Adds no members of its own. Factory only narrows the inherited AndroidInjectorFactory type.
 */
public interface MediaViewComponent extends AndroidInjector {
    interface Factory extends AndroidInjector.AndroidInjectorFactory {
    }
}
