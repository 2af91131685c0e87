/*
 * Dagger factory that builds a TimeZoneViewModel from a PreferenceStorage and a DataManager, each
 * taken from its own provider.
 */
package app.timezone;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TimeZoneFragmentFactory implements Factory<TimeZoneViewModel> {
    private final Provider<DataManager> managerProvider;
    private final Provider<PreferenceStorage> storageProvider;

    public TimeZoneFragmentFactory(Provider<PreferenceStorage> instanceProvider, Provider<DataManager> instanceProvider2) {
        this.storageProvider = instanceProvider;
        this.managerProvider = instanceProvider2;
    }

    @Override
    public TimeZoneViewModel get() {
        // Each call resolves both providers again and builds a new view model, passing storage
        // first to match the constructor order.
        return newInstance((PreferenceStorage) this.storageProvider.get(), (DataManager) this.managerProvider.get());
    }

    public static TimeZoneFragmentFactory create(Provider<PreferenceStorage> instanceProvider, Provider<DataManager> instanceProvider2) {
        return new TimeZoneFragmentFactory(instanceProvider, instanceProvider2);
    }

    /**
     * Builds the view model directly from given instances, without using any provider.
     */
    public static TimeZoneViewModel newInstance(PreferenceStorage preferenceStorage, DataManager dataManager) {
        return new TimeZoneViewModel(preferenceStorage, dataManager);
    }
}
