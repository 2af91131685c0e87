package app.di;

import android.content.Context;

import com.elnefen.alert2me.A2MApplication;

/**
 * Supplies the Context by passing the application from applicationProvider to
 * AppModule.provideContext.
 */
public final class ContextFactory implements e8.c_2 {
  private final AppModule module;

  private final N8.a_2 applicationProvider;

  public ContextFactory(AppModule module, N8.a_2 applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ContextFactory create(AppModule module, N8.a_2 applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  public static Context provideContext(AppModule module, A2MApplication application) {
    return (Context) e8.f_2.e(module.provideContext(application));
  }

  @Override
  public Context get() {
    // applicationProvider must yield an A2MApplication. Any other type fails the cast with
    // ClassCastException.
    return provideContext(module, (A2MApplication) applicationProvider.get());
  }
}
