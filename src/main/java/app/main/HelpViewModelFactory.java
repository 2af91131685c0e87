/*
 * Dagger factory that builds a HelpViewModel from a provider of PreferenceStorage. create wraps
 * the provider. get asks the provider for a storage on each call and passes it to newInstance, so
 * each get builds a new view model.
 */
package app.main;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.elnefen.alert2me.data.PreferenceStorage;

public final class HelpViewModelFactory implements Factory<HelpViewModel> {
    private final Provider<PreferenceStorage> storageProvider;

    public HelpViewModelFactory(Provider<PreferenceStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static HelpViewModelFactory create(Provider<PreferenceStorage> storageProvider) {
        return new HelpViewModelFactory(storageProvider);
    }

    public static HelpViewModel newInstance(PreferenceStorage preferenceStorage) {
        return new HelpViewModel(preferenceStorage);
    }

    @Override
    public HelpViewModel get() {
        return newInstance(this.storageProvider.get());
    }
}
