/*
 * A Dagger factory that builds an AppDataManager from three providers for the preference, database
 * and API dependencies.
 */
package com.elnefen.alert2me.data;

import javax.inject.Provider;

import com.elnefen.alert2me.data.database.DatabaseStorage;
import com.elnefen.alert2me.data.remote.ApiHelper;

import dagger.internal.Factory;

public final class AppDataManager_Factory implements Factory {
    private final Provider prefProvider;

    private final Provider databaseProvider;

    private final Provider apiProvider;

    /**
     * Each call reads all three providers again and constructs a new AppDataManager. The casts
     * assume each provider yields the matching type.
     */
    @Override public AppDataManager get() {
        return newInstance((PreferenceStorage) prefProvider.get(), (DatabaseStorage) databaseProvider.get(), (ApiHelper) apiProvider.get());
    }

    public AppDataManager_Factory(Provider prefProvider, Provider databaseProvider, Provider apiProvider) {
        this.prefProvider = prefProvider;
        this.databaseProvider = databaseProvider;
        this.apiProvider = apiProvider;
    }

    public static AppDataManager_Factory create(Provider prefProvider, Provider databaseProvider, Provider apiProvider) {
        return new AppDataManager_Factory(prefProvider, databaseProvider, apiProvider);
    }

    /**
     * Builds the manager directly, bypassing the providers.
     */
    public static AppDataManager newInstance(PreferenceStorage preferenceStorage, DatabaseStorage databaseStorage, ApiHelper apiHelper) {
        return new AppDataManager(preferenceStorage, databaseStorage, apiHelper);
    }
}
