package base;

import app.inject.AndroidInjector;
import app.inject.DaggerApplication;

import inject.ApplicationInjector;

/**
 * Application base: DaggerApplication injects the application once, from onCreate, with the
 * injector the subclass creates, and serves activities and fragments from it afterwards.
 */
public abstract class BaseApplication extends DaggerApplication {

    public abstract ApplicationInjector createApplicationInjector();

    /**
     * The response type the server's error bodies are read into.
     */
    public abstract Class<?> getErrorResponseType();

    @Override
    protected AndroidInjector applicationInjector2() {
        return createApplicationInjector();
    }
}
