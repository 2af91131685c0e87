/*
 * Turns stored preferences into an OkHttp Interceptor: provideSession passes the PreferenceStorage
 * to NetworkModule.provideHeaderInterceptor and rejects a null result with NullPointerException.
 * Nothing is cached, so every get() asks the storage provider for its current storage and the
 * module for a new interceptor.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

import com.elnefen.alert2me.data.PreferenceStorage;

/**
 * The Interceptor returned here comes from NetworkModule.provideHeaderInterceptor, built from the
 * PreferenceStorage that preferenceStorageProvider yields.
 */
public final class SessionFactory implements Factory {
  private final NetworkModule module;

  private final Provider preferenceStorageProvider;

  public SessionFactory(NetworkModule module, Provider preferenceStorageProvider) {
    this.module = module;
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  public static SessionFactory create(NetworkModule module,
      Provider preferenceStorageProvider) {
    return new SessionFactory(module, preferenceStorageProvider);
  }

  public static Interceptor provideSession(NetworkModule module,
      PreferenceStorage preferenceStorage) {
    return (Interceptor) Preconditions.checkNotNullFromProvides(module.provideHeaderInterceptor(preferenceStorage));
  }

  @Override
  public Interceptor get() {
    // The cast fails with ClassCastException if the provider yields something other than a
    // PreferenceStorage.
    return provideSession(module, (PreferenceStorage) preferenceStorageProvider.get());
  }
}
