package inject;

import app.inject.AndroidInjector;

/**
 * The application's injector: inject(application) gives the application the injector that its
 * activities and fragments are injected through.
 */
public interface ApplicationInjector extends AndroidInjector {
}
