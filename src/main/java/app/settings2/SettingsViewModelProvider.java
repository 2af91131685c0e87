package app.settings2;

import provider.InstanceProvider;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

import internal.ObjectProvider;

/**
 * Builds a SettingsViewModel by asking both providers for their values again on every get call.
 */
public final class SettingsViewModelProvider implements ObjectProvider {
    private final InstanceProvider dataManagerProvider;

    private final InstanceProvider preferenceStorageProvider;

    public SettingsViewModelProvider(InstanceProvider dataManagerProvider, InstanceProvider preferenceStorageProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.preferenceStorageProvider = preferenceStorageProvider;
    }

    public static SettingsViewModelProvider create(InstanceProvider dataManagerProvider, InstanceProvider preferenceStorageProvider) {
        return new SettingsViewModelProvider(dataManagerProvider, preferenceStorageProvider);
    }

    public static SettingsViewModel newInstance(DataManager dataManager, PreferenceStorage preferenceStorage) {
        return new SettingsViewModel(dataManager, preferenceStorage);
    }

    @Override
    public SettingsViewModel get() {
        // The casts assume the providers yield a DataManager and a PreferenceStorage. Any other
        // type fails here with ClassCastException.
        return newInstance((DataManager)this.dataManagerProvider.get(), (PreferenceStorage)this.preferenceStorageProvider.get());
    }
}
