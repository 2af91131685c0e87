/*
 * Builds an ApiHelper by handing the Retrofit from retrofitProvider to
 * NetworkModule.provideApiHelper. The factory keeps no result, so each get() asks the provider
 * again and calls the module again.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.elnefen.alert2me.data.remote.ApiHelper;

import retrofit2.Retrofit;

public final class ApiHelperFactory implements Factory {
  private final NetworkModule module;

  private final Provider retrofitProvider;

  public ApiHelperFactory(NetworkModule module, Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiHelperFactory create(NetworkModule module, Provider retrofitProvider) {
    return new ApiHelperFactory(module, retrofitProvider);
  }

  public static ApiHelper provideApiHelper(NetworkModule module, Retrofit retrofit) {
    // checkNotNullFromProvides returns its argument, or throws NullPointerException if the module
    // method returned null.
    return (ApiHelper) Preconditions.checkNotNullFromProvides(module.provideApiHelper(retrofit));
  }

  @Override
  public ApiHelper get() {
    return provideApiHelper(module, (Retrofit) retrofitProvider.get());
  }
}
