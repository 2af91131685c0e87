/*
 * Builds an AuthViewModel for dependency injection: get pulls a data manager and preference
 * storage from the two providers and passes them to provideViewModel, so each call returns a new
 * view model.
 */
package app.auth;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

public final class ViewModelFactory implements Factory {
    private final Provider manager;
    private final Provider storage;

    public ViewModelFactory(Provider managerProvider, Provider storageProvider) {
        this.manager = managerProvider;
        this.storage = storageProvider;
    }

    public static ViewModelFactory create(Provider managerProvider, Provider storageProvider) {
        return new ViewModelFactory(managerProvider, storageProvider);
    }

    public static AuthViewModel provideViewModel(DataManager dataManager, PreferenceStorage preferenceStorage) {
        return new AuthViewModel(dataManager, preferenceStorage);
    }

    @Override
    public AuthViewModel get() {
        // The providers are untyped, so a provider of the wrong type fails here with
        // ClassCastException.
        return provideViewModel((DataManager) this.manager.get(), (PreferenceStorage) this.storage.get());
    }
}
