/*
 * Assembles the DataManager from three dependencies: preference storage, database storage and the
 * ApiHelper. Each is fetched from its own provider on every get() and passed to
 * DataModule.provideDataManager, which wraps them in a new AppDataManager. Nothing is held between
 * calls, so repeated get() calls yield separate managers.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;
import com.elnefen.alert2me.data.database.DatabaseStorage;
import com.elnefen.alert2me.data.remote.ApiHelper;

public final class DataManagerFactory implements Factory {
  private final DataModule module;

  private final Provider preferenceStorageProvider;

  private final Provider databaseStorageProvider;

  private final Provider apiHelperProvider;

  public DataManagerFactory(DataModule module, Provider preferenceStorageProvider,
      Provider databaseStorageProvider, Provider apiHelperProvider) {
    this.module = module;
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.databaseStorageProvider = databaseStorageProvider;
    this.apiHelperProvider = apiHelperProvider;
  }

  public static DataManagerFactory create(DataModule module,
      Provider preferenceStorageProvider, Provider databaseStorageProvider,
      Provider apiHelperProvider) {
    return new DataManagerFactory(module, preferenceStorageProvider, databaseStorageProvider, apiHelperProvider);
  }

  public static DataManager provideDataManager(DataModule module,
      PreferenceStorage preferenceStorage, DatabaseStorage databaseStorage, ApiHelper apiHelper) {
    // A null from the module fails here with NullPointerException instead of reaching the caller.
    return (DataManager) Preconditions.checkNotNullFromProvides(module.provideDataManager(preferenceStorage, databaseStorage, apiHelper));
  }

  @Override
  public DataManager get() {
    // Providers run in argument order, preference first and ApiHelper last. If the database
    // provider throws, the ApiHelper provider never runs.
    return provideDataManager(module, (PreferenceStorage) preferenceStorageProvider.get(), (DatabaseStorage) databaseStorageProvider.get(), (ApiHelper) apiHelperProvider.get());
  }
}
