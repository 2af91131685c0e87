package app.di;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;
import com.elnefen.alert2me.data.database.DatabaseStorage;
import com.elnefen.alert2me.data.remote.ApiHelper;

/**
 * Assembles DataManager from three providers, each read again on every get call. DataModule passes
 * the results straight into AppDataManager.
 */
public final class DataManagerFactory implements e8.c_2 {
  private final DataModule module;

  private final N8.a_2 preferenceStorageProvider;

  private final N8.a_2 databaseStorageProvider;

  private final N8.a_2 apiHelperProvider;

  public DataManagerFactory(DataModule module, N8.a_2 preferenceStorageProvider,
      N8.a_2 databaseStorageProvider, N8.a_2 apiHelperProvider) {
    this.module = module;
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.databaseStorageProvider = databaseStorageProvider;
    this.apiHelperProvider = apiHelperProvider;
  }

  public static DataManagerFactory create(DataModule module,
      N8.a_2 preferenceStorageProvider, N8.a_2 databaseStorageProvider,
      N8.a_2 apiHelperProvider) {
    return new DataManagerFactory(module, preferenceStorageProvider, databaseStorageProvider, apiHelperProvider);
  }

  public static DataManager provideDataManager(DataModule module,
      PreferenceStorage preferenceStorage, DatabaseStorage databaseStorage, ApiHelper apiHelper) {
    return (DataManager) e8.f_2.e(module.provideDataManager(preferenceStorage, databaseStorage, apiHelper));
  }

  @Override
  public DataManager get() {
    // Arguments are evaluated left to right: preference storage, then database storage, then the
    // API helper. Each cast throws ClassCastException on a wrong type, and later providers are
    // then not read.
    return provideDataManager(module, (PreferenceStorage) preferenceStorageProvider.get(), (DatabaseStorage) databaseStorageProvider.get(), (ApiHelper) apiHelperProvider.get());
  }
}
