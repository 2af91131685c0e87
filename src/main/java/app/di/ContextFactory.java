/*
 * Resolves the Context for injection by passing the A2MApplication from applicationProvider to
 * AppModule.provideContext. That method returns the application's getApplicationContext(). A null
 * result fails with NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import com.elnefen.alert2me.A2MApplication;

public final class ContextFactory implements Factory {
  private final AppModule module;

  private final Provider applicationProvider;

  public ContextFactory(AppModule module, Provider applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ContextFactory create(AppModule module, Provider applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  public static Context provideContext(AppModule module, A2MApplication application) {
    return (Context) Preconditions.checkNotNullFromProvides(module.provideContext(application));
  }

  @Override
  public Context get() {
    // The cast throws ClassCastException if the provider yields anything other than an
    // A2MApplication.
    return provideContext(module, (A2MApplication) applicationProvider.get());
  }
}
