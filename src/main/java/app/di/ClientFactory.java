/*
 * Wires the OkHttpClient into the graph from two inputs, the Context and the header Interceptor.
 * Both are pulled from providers when get() runs. No client is held here, so every get() calls the
 * module again, and each result is checked for null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import android.content.Context;

/**
 * Supplies OkHttpClient through NetworkModule.provideOkHttpClient, combining a Context with the Interceptor
 * from headerInterceptorProvider.
 */
public final class ClientFactory implements Factory {
  private final NetworkModule module;

  private final Provider contextProvider;

  private final Provider headerInterceptorProvider;

  public ClientFactory(NetworkModule module, Provider contextProvider,
      Provider headerInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
  }

  public static ClientFactory create(NetworkModule module, Provider contextProvider,
      Provider headerInterceptorProvider) {
    return new ClientFactory(module, contextProvider, headerInterceptorProvider);
  }

  public static OkHttpClient provideClient(NetworkModule module, Context context,
      Interceptor headerInterceptor) {
    return (OkHttpClient) Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(context, headerInterceptor));
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the Context provider runs before the Interceptor
    // provider. An exception from either one stops the module call.
    return provideClient(module, (Context) contextProvider.get(), (Interceptor) headerInterceptorProvider.get());
  }
}
