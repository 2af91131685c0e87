package app.di;

import android.content.Context;

import com.elnefen.alert2me.data.database.AppRoomDatabase;

/**
 * Supplies the AppRoomDatabase. get first resolves a Context from contextProvider, then builds the
 * database through DataModule.
 */
public final class DatabaseFactory implements e8.c_2 {
  private final DataModule module;

  private final N8.a_2 contextProvider;

  public DatabaseFactory(DataModule module, N8.a_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DatabaseFactory create(DataModule module,
      N8.a_2 contextProvider) {
    return new DatabaseFactory(module, contextProvider);
  }

  public static AppRoomDatabase provideAppRoomDatabase(DataModule module,
      Context context) {
    return (AppRoomDatabase) e8.f_2.e(module.provideAppRoomDatabase(context));
  }

  @Override
  public AppRoomDatabase get() {
    // A value from contextProvider that is not a Context fails this cast with ClassCastException.
    return provideAppRoomDatabase(module, (Context) contextProvider.get());
  }
}
