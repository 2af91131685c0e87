package app.timezone;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

import N8.a_2;

import dagger.internal.Factory;

/**
 * Builds a TimeZoneViewModel, not a fragment. The first provider must supply PreferenceStorage and
 * the second DataManager, because get() casts them in that order.
 */
public final class TimeZoneFragmentFactory implements Factory {
    private final a_2 managerProvider;
    private final a_2 storageProvider;

    public TimeZoneFragmentFactory(a_2 instanceProvider, a_2 instanceProvider2) {
        this.storageProvider = instanceProvider;
        this.managerProvider = instanceProvider2;
    }

    @Override
    public TimeZoneViewModel get() {
        return newInstance((PreferenceStorage) this.storageProvider.get(), (DataManager) this.managerProvider.get());
    }

    public static TimeZoneFragmentFactory create(a_2 instanceProvider, a_2 instanceProvider2) {
        return new TimeZoneFragmentFactory(instanceProvider, instanceProvider2);
    }

    public static TimeZoneViewModel newInstance(PreferenceStorage preferenceStorage, DataManager dataManager) {
        return new TimeZoneViewModel(preferenceStorage, dataManager);
    }
}
