/*
 * Dagger factory that builds a HomeViewModel from a provider of PreferenceStorage. create wraps
 * the provider. get asks the provider for a storage on each call and passes it to newInstance, so
 * each get builds a new view model.
 */
package app.main;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.elnefen.alert2me.data.PreferenceStorage;

public final class HomeViewModelFactory implements Factory<HomeViewModel> {
    private final Provider<PreferenceStorage> storageProvider;

    public HomeViewModelFactory(Provider<PreferenceStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static HomeViewModelFactory create(Provider<PreferenceStorage> storageProvider) {
        return new HomeViewModelFactory(storageProvider);
    }

    public static HomeViewModel newInstance(PreferenceStorage preferenceStorage) {
        return new HomeViewModel(preferenceStorage);
    }

    @Override
    public HomeViewModel get() {
        return newInstance(this.storageProvider.get());
    }
}
