/*
 * Produces the DatabaseStorage by fetching an AppRoomDatabase and a Mapper from their providers
 * and passing both to DataModule.provideDatabaseStorage, which returns a new RoomDatabaseStorage.
 * Each get() repeats the whole chain, so the storage shares only the database and mapper the
 * providers return.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.elnefen.alert2me.data.Mapper;
import com.elnefen.alert2me.data.AppRoomDatabase;
import com.elnefen.alert2me.data.database.DatabaseStorage;

public final class DatabaseStorageFactory implements Factory {
  private final DataModule module;

  private final Provider appRoomDatabaseProvider;

  private final Provider mapperProvider;

  public DatabaseStorageFactory(DataModule module, Provider appRoomDatabaseProvider,
      Provider mapperProvider) {
    this.module = module;
    this.appRoomDatabaseProvider = appRoomDatabaseProvider;
    this.mapperProvider = mapperProvider;
  }

  public static DatabaseStorageFactory create(DataModule module,
      Provider appRoomDatabaseProvider, Provider mapperProvider) {
    return new DatabaseStorageFactory(module, appRoomDatabaseProvider, mapperProvider);
  }

  public static DatabaseStorage provideDatabaseStorage(DataModule module,
      AppRoomDatabase database, Mapper mapper) {
    return (DatabaseStorage) Preconditions.checkNotNullFromProvides(module.provideDatabaseStorage(database, mapper));
  }

  @Override
  public DatabaseStorage get() {
    // The database provider is called before the mapper provider; if it throws, no Mapper is
    // created.
    return provideDatabaseStorage(module, (AppRoomDatabase) appRoomDatabaseProvider.get(), (Mapper) mapperProvider.get());
  }
}
