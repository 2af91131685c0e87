/*
 * Builds RoomDatabaseStorage for Dagger. Each get call fetches the database and the mapper from
 * their providers and returns a new storage built from them.
 */
package com.elnefen.alert2me.data.database;

import javax.inject.Provider;

import com.elnefen.alert2me.data.AppRoomDatabase;
import com.elnefen.alert2me.data.Mapper;

import dagger.internal.Factory;

public final class RoomDatabaseStorage_Factory implements Factory {
    private final Provider databaseProvider;
    private final Provider mapperProvider;

    public RoomDatabaseStorage_Factory(
            Provider databaseProvider,
            Provider mapperProvider) {
        this.databaseProvider = databaseProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public RoomDatabaseStorage get() {
        // The raw providers return Object, so their values are cast to AppRoomDatabase and Mapper.
        // A provider that yields another type fails here with ClassCastException.
        return newInstance((AppRoomDatabase) databaseProvider.get(), (Mapper) mapperProvider.get());
    }

    public static RoomDatabaseStorage_Factory create(
            Provider databaseProvider,
            Provider mapperProvider) {
        return new RoomDatabaseStorage_Factory(databaseProvider, mapperProvider);
    }

    /**
     * Builds the storage straight from the two values, with no providers involved.
     */
    public static RoomDatabaseStorage newInstance(AppRoomDatabase database, Mapper mapper) {
        return new RoomDatabaseStorage(database, mapper);
    }
}
