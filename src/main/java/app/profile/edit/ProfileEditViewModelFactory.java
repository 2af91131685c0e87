/*
 * Dagger factory for ProfileEditViewModel. get() pulls a DataManager and a PreferenceStorage from
 * the two providers and builds a new view model on each call. create wraps the providers, and
 * newInstance constructs directly from ready values. Because the providers are raw types, get
 * casts their results, so a provider of another type fails there with ClassCastException.
 */
package app.profile.edit;

import javax.inject.Provider;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

import dagger.internal.Factory;

public final class ProfileEditViewModelFactory implements Factory {
    private final Provider dataManagerProvider;
    private final Provider preferenceStorageProvider;

    public ProfileEditViewModelFactory (Provider dataManagerProvider, Provider preferenceStorageProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.preferenceStorageProvider = preferenceStorageProvider;
    }

    public static ProfileEditViewModelFactory create(Provider dataManagerProvider, Provider preferenceStorageProvider) {
        return new ProfileEditViewModelFactory(dataManagerProvider, preferenceStorageProvider);
    }

    public static ProfileEditViewModel newInstance(DataManager dataManager, PreferenceStorage preferenceStorage) {
        return new ProfileEditViewModel(dataManager, preferenceStorage);
    }

    @Override
    public ProfileEditViewModel get() {
        return newInstance((DataManager)this.dataManagerProvider.get(), (PreferenceStorage)this.preferenceStorageProvider.get());
    }
}
