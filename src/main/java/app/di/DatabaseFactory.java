/*
 * Opens the Room database by handing the Context from contextProvider to
 * DataModule.provideAppRoomDatabase. That method calls build() each time, so every get() returns a
 * new AppRoomDatabase object over the same file name. A null result throws NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import com.elnefen.alert2me.data.AppRoomDatabase;

public final class DatabaseFactory implements Factory {
  private final DataModule module;

  private final Provider contextProvider;

  public DatabaseFactory(DataModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DatabaseFactory create(DataModule module,
      Provider contextProvider) {
    return new DatabaseFactory(module, contextProvider);
  }

  public static AppRoomDatabase provideAppRoomDatabase(DataModule module,
      Context context) {
    return (AppRoomDatabase) Preconditions.checkNotNullFromProvides(module.provideAppRoomDatabase(context));
  }

  @Override
  public AppRoomDatabase get() {
    return provideAppRoomDatabase(module, (Context) contextProvider.get());
  }
}
