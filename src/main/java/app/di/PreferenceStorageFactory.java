package app.di;

import com.google.gson.Gson;
import com.elnefen.alert2me.data.PreferenceStorage;

/**
 * Supplies PreferenceStorage, built by AppModule from the Gson that gsonProvider yields on each
 * get call.
 */
public final class PreferenceStorageFactory implements e8.c_2 {
  private final AppModule module;

  private final N8.a_2 gsonProvider;

  public PreferenceStorageFactory(AppModule module, N8.a_2 gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  public static PreferenceStorageFactory create(AppModule module, N8.a_2 gsonProvider) {
    return new PreferenceStorageFactory(module, gsonProvider);
  }

  public static PreferenceStorage providePreferenceStorage(AppModule module, Gson gson) {
    return (PreferenceStorage) e8.f_2.e(module.providePreferenceStorage(gson));
  }

  @Override
  public PreferenceStorage get() {
    // gsonProvider must yield a Gson. Any other type fails the cast with ClassCastException.
    return providePreferenceStorage(module, (Gson) gsonProvider.get());
  }
}
