/*
 * Dagger factory that builds HomeViewModel instances from two providers. get calls each provider's
 * get on every call and casts the results to DataManager and PreferenceStorage, so each call
 * constructs a new view model. create and newInstance are static shortcuts that build the factory
 * or the view model directly.
 */
package app.viewmodel;

import javax.inject.Provider;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

import dagger.internal.Factory;

public final class HomeViewModelFactory implements Factory {
    private final Provider dataManagerProvider;
    private final Provider preferenceStorageProvider;

    public HomeViewModelFactory(Provider dataManagerProvider, Provider preferenceStorageProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.preferenceStorageProvider = preferenceStorageProvider;
    }

    public static HomeViewModelFactory create(Provider dataManagerProvider, Provider preferenceStorageProvider) {
        return new HomeViewModelFactory(dataManagerProvider, preferenceStorageProvider);
    }

    public static HomeViewModel newInstance(DataManager dataManager, PreferenceStorage preferenceStorage) {
        return new HomeViewModel(dataManager, preferenceStorage);
    }

    @Override
    public HomeViewModel get() {
        // A provider that returns the wrong type fails here with ClassCastException.
        return newInstance((DataManager) this.dataManagerProvider.get(), (PreferenceStorage) this.preferenceStorageProvider.get());
    }
}
