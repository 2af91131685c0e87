package app.di;

import com.elnefen.alert2me.data.PreferenceStorage;

/**
 * The y9.w_2 returned here comes from NetworkModule.provideHeaderInterceptor, built from the
 * PreferenceStorage that preferenceStorageProvider yields.
 */
public final class SessionFactory implements e8.c_2 {
  private final NetworkModule module;

  private final N8.a_2 preferenceStorageProvider;

  public SessionFactory(NetworkModule module, N8.a_2 preferenceStorageProvider) {
    this.module = module;
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  public static SessionFactory create(NetworkModule module,
      N8.a_2 preferenceStorageProvider) {
    return new SessionFactory(module, preferenceStorageProvider);
  }

  public static y9.w_2 provideSession(NetworkModule module,
      PreferenceStorage preferenceStorage) {
    return (y9.w_2) e8.f_2.e(module.provideHeaderInterceptor(preferenceStorage));
  }

  @Override
  public y9.w_2 get() {
    // preferenceStorageProvider must yield a PreferenceStorage, or the cast throws
    // ClassCastException.
    return provideSession(module, (PreferenceStorage) preferenceStorageProvider.get());
  }
}
