package app.di;

import android.content.Context;

/**
 * Supplies y9.z_2 through NetworkModule.provideOkHttpClient, combining a Context with the y9.w_2
 * from headerInterceptorProvider.
 */
public final class ClientFactory implements e8.c_2 {
  private final NetworkModule module;

  private final N8.a_2 contextProvider;

  private final N8.a_2 headerInterceptorProvider;

  public ClientFactory(NetworkModule module, N8.a_2 contextProvider,
      N8.a_2 headerInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
  }

  public static ClientFactory create(NetworkModule module, N8.a_2 contextProvider,
      N8.a_2 headerInterceptorProvider) {
    return new ClientFactory(module, contextProvider, headerInterceptorProvider);
  }

  public static y9.z_2 provideClient(NetworkModule module, Context context,
      y9.w_2 headerInterceptor) {
    return (y9.z_2) e8.f_2.e(module.provideOkHttpClient(context, headerInterceptor));
  }

  @Override
  public y9.z_2 get() {
    // Java evaluates arguments left to right, so the context provider is read before the header
    // interceptor provider. Both casts throw on a wrong type.
    return provideClient(module, (Context) contextProvider.get(), (y9.w_2) headerInterceptorProvider.get());
  }
}
