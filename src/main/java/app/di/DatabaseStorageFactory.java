package app.di;

import com.elnefen.alert2me.data.Mapper;
import com.elnefen.alert2me.data.database.AppRoomDatabase;
import com.elnefen.alert2me.data.database.DatabaseStorage;

/**
 * Supplies DatabaseStorage by pairing the AppRoomDatabase and the Mapper through
 * DataModule.provideDatabaseStorage.
 */
public final class DatabaseStorageFactory implements e8.c_2 {
  private final DataModule module;

  private final N8.a_2 appRoomDatabaseProvider;

  private final N8.a_2 mapperProvider;

  public DatabaseStorageFactory(DataModule module, N8.a_2 appRoomDatabaseProvider,
      N8.a_2 mapperProvider) {
    this.module = module;
    this.appRoomDatabaseProvider = appRoomDatabaseProvider;
    this.mapperProvider = mapperProvider;
  }

  public static DatabaseStorageFactory create(DataModule module,
      N8.a_2 appRoomDatabaseProvider, N8.a_2 mapperProvider) {
    return new DatabaseStorageFactory(module, appRoomDatabaseProvider, mapperProvider);
  }

  public static DatabaseStorage provideDatabaseStorage(DataModule module,
      AppRoomDatabase database, Mapper mapper) {
    return (DatabaseStorage) e8.f_2.e(module.provideDatabaseStorage(database, mapper));
  }

  @Override
  public DatabaseStorage get() {
    // appRoomDatabaseProvider is read before mapperProvider. A wrong type from either fails its
    // cast with ClassCastException, before DataModule is reached.
    return provideDatabaseStorage(module, (AppRoomDatabase) appRoomDatabaseProvider.get(), (Mapper) mapperProvider.get());
  }
}
