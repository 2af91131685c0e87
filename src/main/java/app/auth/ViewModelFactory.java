package app.auth;

import app.factory.ObjectProvider;
import app.inject.InstanceProvider;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

/**
 * Builds an AuthViewModel on demand from two injected providers.
 */
public final class ViewModelFactory implements ObjectProvider {
    private final InstanceProvider manager;
    private final InstanceProvider storage;

    public ViewModelFactory(InstanceProvider managerProvider, InstanceProvider storageProvider) {
        this.manager = managerProvider;
        this.storage = storageProvider;
    }

    public static ViewModelFactory create(InstanceProvider managerProvider, InstanceProvider storageProvider) {
        return new ViewModelFactory(managerProvider, storageProvider);
    }

    public static AuthViewModel provideViewModel(DataManager dataManager, PreferenceStorage preferenceStorage) {
        return new AuthViewModel(dataManager, preferenceStorage);
    }

    @Override
    public AuthViewModel get() {
        // Each call asks both providers again and returns a new view model; a provider returning
        // the wrong type fails here with a ClassCastException.
        return provideViewModel((DataManager) this.manager.get(), (PreferenceStorage) this.storage.get());
    }
}
