package app.model.media;

import N8.a_2;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

import e8.c_2;

/**
 * No instance is cached. Every get() builds a new ViolationViewModel from the current values of
 * both providers.
 */
public final class RepositoryProvider implements c_2 {
    private final a_2 managerProvider;
    private final a_2 storageProvider;

    public RepositoryProvider(a_2 managerProvider, a_2 storageProvider) {
        this.managerProvider = managerProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public ViolationViewModel get() {
        // The casts expect the providers to yield a DataManager and a PreferenceStorage. Anything
        // else throws ClassCastException.
        return provideRepository((DataManager) managerProvider.get(), (PreferenceStorage) storageProvider.get());
    }

    public static RepositoryProvider create(a_2 dataManagerProvider, a_2 preferenceStorageProvider) {
        return new RepositoryProvider(dataManagerProvider, preferenceStorageProvider);
    }

    public static ViolationViewModel provideRepository(DataManager dataManager, PreferenceStorage preferenceStorage) {
        return new ViolationViewModel(dataManager, preferenceStorage);
    }
}
