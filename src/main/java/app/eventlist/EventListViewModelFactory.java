/*
 * Dagger factory that builds an EventListViewModel from a data manager and a preference storage
 * supplied by two providers. get asks both providers for a value each time it is called and passes
 * them to newInstance, so every call builds a new view model. create and newInstance are static
 * shortcuts for the two constructors.
 */
package app.eventlist;

import javax.inject.Provider;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

import dagger.internal.Factory;

public final class EventListViewModelFactory implements Factory<EventListViewModel> {
    private final Provider dataManagerProvider;
    private final Provider preferenceStorageProvider;

    public EventListViewModelFactory(Provider dataManagerProvider, Provider preferenceStorageProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.preferenceStorageProvider = preferenceStorageProvider;
    }

    public static EventListViewModelFactory create(Provider dataManagerProvider, Provider preferenceStorageProvider) {
        return new EventListViewModelFactory(dataManagerProvider, preferenceStorageProvider);
    }

    public static EventListViewModel newInstance(DataManager dataManager, PreferenceStorage preferenceStorage) {
        return new EventListViewModel(dataManager, preferenceStorage);
    }

    @Override
    public EventListViewModel get() {
        // The providers are raw types, so a value of the wrong type fails here with
        // ClassCastException.
        return newInstance((DataManager) this.dataManagerProvider.get(), (PreferenceStorage) this.preferenceStorageProvider.get());
    }
}
