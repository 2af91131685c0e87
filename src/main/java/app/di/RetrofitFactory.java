package app.di;

import com.google.gson.Gson;

import retrofit2.Retrofit;

/**
 * Supplies Retrofit through NetworkModule.provideRetrofit from a y9.z_2 and a Gson, both re-read
 * from their providers on each get.
 */
public final class RetrofitFactory implements e8.c_2 {
  private final NetworkModule module;

  private final N8.a_2 okHttpClientProvider;

  private final N8.a_2 gsonProvider;

  public RetrofitFactory(NetworkModule module, N8.a_2 okHttpClientProvider,
      N8.a_2 gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static RetrofitFactory create(NetworkModule module,
      N8.a_2 okHttpClientProvider, N8.a_2 gsonProvider) {
    return new RetrofitFactory(module, okHttpClientProvider, gsonProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule module, y9.z_2 okHttpClient,
      Gson gson) {
    return (Retrofit) e8.f_2.e(module.provideRetrofit(okHttpClient, gson));
  }

  @Override
  public Retrofit get() {
    // okHttpClientProvider is read before gsonProvider, following Java's left-to-right argument
    // order. Either cast throws ClassCastException on a wrong type.
    return provideRetrofit(module, (y9.z_2) okHttpClientProvider.get(), (Gson) gsonProvider.get());
  }
}
