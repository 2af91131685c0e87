/*
 * Combines an OkHttpClient and a Gson into a Retrofit through NetworkModule.provideRetrofit.
 * ApiHelper construction in this package takes a Retrofit as its input. No Retrofit is kept here,
 * and a null from the module throws NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import retrofit2.Retrofit;

/**
 * Supplies Retrofit through NetworkModule.provideRetrofit from a OkHttpClient and a Gson, both re-read
 * from their providers on each get.
 */
public final class RetrofitFactory implements Factory {
  private final NetworkModule module;

  private final Provider okHttpClientProvider;

  private final Provider gsonProvider;

  public RetrofitFactory(NetworkModule module, Provider okHttpClientProvider,
      Provider gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static RetrofitFactory create(NetworkModule module,
      Provider okHttpClientProvider, Provider gsonProvider) {
    return new RetrofitFactory(module, okHttpClientProvider, gsonProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule module, OkHttpClient okHttpClient,
      Gson gson) {
    return (Retrofit) Preconditions.checkNotNullFromProvides(module.provideRetrofit(okHttpClient, gson));
  }

  @Override
  public Retrofit get() {
    // The client provider is called before the Gson provider, because Java evaluates arguments
    // left to right.
    return provideRetrofit(module, (OkHttpClient) okHttpClientProvider.get(), (Gson) gsonProvider.get());
  }
}
