package app.profile.edit;

import inject.InstanceProvider;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

import di.ObjectProvider;

/**
 * Builds a new ProfileEditViewModel on every get(), from the two providers.
 */
public final class ProfileEditViewModelFactory implements ObjectProvider {
    private final InstanceProvider dataManagerProvider;
    private final InstanceProvider preferenceStorageProvider;

    public ProfileEditViewModelFactory (InstanceProvider dataManagerProvider, InstanceProvider preferenceStorageProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.preferenceStorageProvider = preferenceStorageProvider;
    }

    public static ProfileEditViewModelFactory create(InstanceProvider dataManagerProvider, InstanceProvider preferenceStorageProvider) {
        return new ProfileEditViewModelFactory(dataManagerProvider, preferenceStorageProvider);
    }

    /**
     * Static, so callers that already hold both dependencies can skip the providers.
     */
    public static ProfileEditViewModel newInstance(DataManager dataManager, PreferenceStorage preferenceStorage) {
        return new ProfileEditViewModel(dataManager, preferenceStorage);
    }

    @Override
    public ProfileEditViewModel get() {
        // A provider that returns another type makes these casts throw ClassCastException.
        return newInstance((DataManager)this.dataManagerProvider.get(), (PreferenceStorage)this.preferenceStorageProvider.get());
    }
}
