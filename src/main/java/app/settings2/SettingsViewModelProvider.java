/*
 * Factory that builds a new SettingsViewModel on each get call from the DataManager and
 * PreferenceStorage supplied by its two providers. create wraps the providers, and newInstance
 * builds from values already resolved. Nothing is cached, so each get returns a separate view
 * model.
 */
package app.settings2;

import javax.inject.Provider;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

import dagger.internal.Factory;

public final class SettingsViewModelProvider implements Factory {
    private final Provider dataManagerProvider;

    private final Provider preferenceStorageProvider;

    public SettingsViewModelProvider(Provider dataManagerProvider, Provider preferenceStorageProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.preferenceStorageProvider = preferenceStorageProvider;
    }

    public static SettingsViewModelProvider create(Provider dataManagerProvider, Provider preferenceStorageProvider) {
        return new SettingsViewModelProvider(dataManagerProvider, preferenceStorageProvider);
    }

    public static SettingsViewModel newInstance(DataManager dataManager, PreferenceStorage preferenceStorage) {
        return new SettingsViewModel(dataManager, preferenceStorage);
    }

    @Override
    public SettingsViewModel get() {
        // The providers are untyped, so their results are cast here. A provider that yields the
        // wrong type fails with a ClassCastException.
        return newInstance((DataManager)this.dataManagerProvider.get(), (PreferenceStorage)this.preferenceStorageProvider.get());
    }
}
