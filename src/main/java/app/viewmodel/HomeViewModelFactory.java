package app.viewmodel;

import inject.InstanceProvider;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

import factory.ObjectProvider;

/**
 * Provider for HomeViewModel; it reads both dependency providers on each get(), not at
 * construction.
 */
public final class HomeViewModelFactory implements ObjectProvider {
    private final InstanceProvider dataManagerProvider;
    private final InstanceProvider preferenceStorageProvider;

    public HomeViewModelFactory(InstanceProvider dataManagerProvider, InstanceProvider preferenceStorageProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.preferenceStorageProvider = preferenceStorageProvider;
    }

    public static HomeViewModelFactory create(InstanceProvider dataManagerProvider, InstanceProvider preferenceStorageProvider) {
        return new HomeViewModelFactory(dataManagerProvider, preferenceStorageProvider);
    }

    /**
     * Builds directly from ready dependencies and bypasses the providers.
     */
    public static HomeViewModel newInstance(DataManager dataManager, PreferenceStorage preferenceStorage) {
        return new HomeViewModel(dataManager, preferenceStorage);
    }

    @Override
    public HomeViewModel get() {
        return newInstance((DataManager) this.dataManagerProvider.get(), (PreferenceStorage) this.preferenceStorageProvider.get());
    }
}
