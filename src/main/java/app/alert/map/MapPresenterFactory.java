/*
 * Dagger factory that builds MapViewModel instances from two providers, one for the DataManager
 * and one for the PreferenceStorage.
 */
package app.alert.map;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Each get() builds a new MapViewModel from what both providers return at that moment;
 * nothing is cached here.
 */
public final class MapPresenterFactory implements Factory {
    private final Provider dataManagerProvider;
    private final Provider storageProvider;

    public MapPresenterFactory(Provider dataManagerProvider, Provider storageProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.storageProvider = storageProvider;
    }

    /**
     * Static entry point that only wraps the constructor.
     */
    public static MapPresenterFactory create(Provider dataManagerProvider, Provider storageProvider) {
        return new MapPresenterFactory(dataManagerProvider, storageProvider);
    }

    /**
     * Builds the view model from ready values, with no providers involved; get() goes through
     * here.
     */
    public static MapViewModel createPresenter(DataManager dataManager, PreferenceStorage storage) {
        return new MapViewModel(dataManager, storage);
    }

    @Override
    public MapViewModel get() {
        // Both provider results are cast, so a provider that yields another type fails here with a
        // ClassCastException.
        return createPresenter((DataManager) dataManagerProvider.get(), (PreferenceStorage) storageProvider.get());
    }
}
