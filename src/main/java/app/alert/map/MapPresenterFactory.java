package app.alert.map;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

import N8.a_2;
import dagger.internal.Factory;

/**
 * Each get() builds a new EventMapViewModel from what both providers return at that moment;
 * nothing is cached here.
 */
public final class MapPresenterFactory implements Factory {
    private final a_2 dataManagerProvider;
    private final a_2 storageProvider;

    public MapPresenterFactory(a_2 dataManagerProvider, a_2 storageProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.storageProvider = storageProvider;
    }

    public static MapPresenterFactory create(a_2 dataManagerProvider, a_2 storageProvider) {
        return new MapPresenterFactory(dataManagerProvider, storageProvider);
    }

    public static EventMapViewModel createPresenter(DataManager dataManager, PreferenceStorage storage) {
        return new EventMapViewModel(dataManager, storage);
    }

    @Override
    public EventMapViewModel get() {
        // Provider results are cast unchecked, so a provider yielding another type fails here with
        // ClassCastException.
        return createPresenter((DataManager) dataManagerProvider.get(), (PreferenceStorage) storageProvider.get());
    }
}
