package app.di;

import com.elnefen.alert2me.data.remote.ApiHelper;

import retrofit2.Retrofit;

/**
 * Supplies ApiHelper by passing the Retrofit that retrofitProvider yields to
 * NetworkModule.provideApiHelper.
 */
public final class ApiHelperFactory implements e8.c_2 {
  private final NetworkModule module;

  private final N8.a_2 retrofitProvider;

  public ApiHelperFactory(NetworkModule module, N8.a_2 retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiHelperFactory create(NetworkModule module, N8.a_2 retrofitProvider) {
    return new ApiHelperFactory(module, retrofitProvider);
  }

  public static ApiHelper provideApiHelper(NetworkModule module, Retrofit retrofit) {
    return (ApiHelper) e8.f_2.e(module.provideApiHelper(retrofit));
  }

  @Override
  public ApiHelper get() {
    // retrofitProvider must yield a Retrofit. Any other type fails this cast with
    // ClassCastException.
    return provideApiHelper(module, (Retrofit) retrofitProvider.get());
  }
}
