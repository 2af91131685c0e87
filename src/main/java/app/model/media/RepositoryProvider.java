/*
 * Dagger factory that builds a ViolationViewModel from a DataManager and a PreferenceStorage.
 */
package app.model.media;

import javax.inject.Provider;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

import dagger.internal.Factory;

public final class RepositoryProvider implements Factory<ViolationViewModel> {
    private final Provider<DataManager> managerProvider;
    private final Provider<PreferenceStorage> storageProvider;

    public RepositoryProvider(Provider<DataManager> managerProvider, Provider<PreferenceStorage> storageProvider) {
        this.managerProvider = managerProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public ViolationViewModel get() {
        // Pulls one value from each provider and builds a new ViolationViewModel on every call.
        return provideRepository((DataManager) managerProvider.get(), (PreferenceStorage) storageProvider.get());
    }

    /**
     * Static entry point that wraps the two providers.
     */
    public static RepositoryProvider create(Provider<DataManager> dataManagerProvider, Provider<PreferenceStorage> preferenceStorageProvider) {
        return new RepositoryProvider(dataManagerProvider, preferenceStorageProvider);
    }

    /**
     * Constructs the view model directly from ready dependencies, without going through providers.
     */
    public static ViolationViewModel provideRepository(DataManager dataManager, PreferenceStorage preferenceStorage) {
        return new ViolationViewModel(dataManager, preferenceStorage);
    }
}
