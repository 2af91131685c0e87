/*
 * Creates the PreferenceStorage by passing the Gson from gsonProvider to
 * AppModule.providePreferenceStorage, which wraps it in a new SharedPreferenceStorage. Nothing is
 * kept here, so each get() makes another storage object and asks the Gson provider again. A null
 * result throws NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.google.gson.Gson;
import com.elnefen.alert2me.data.PreferenceStorage;

public final class PreferenceStorageFactory implements Factory {
  private final AppModule module;

  private final Provider gsonProvider;

  public PreferenceStorageFactory(AppModule module, Provider gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  public static PreferenceStorageFactory create(AppModule module, Provider gsonProvider) {
    return new PreferenceStorageFactory(module, gsonProvider);
  }

  public static PreferenceStorage providePreferenceStorage(AppModule module, Gson gson) {
    return (PreferenceStorage) Preconditions.checkNotNullFromProvides(module.providePreferenceStorage(gson));
  }

  @Override
  public PreferenceStorage get() {
    return providePreferenceStorage(module, (Gson) gsonProvider.get());
  }
}
