package app.register;

import N8.a_2;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

import e8.c_2;

/**
 * Produces LoginViewModel instances, one new instance for each get() call.
 */
public final class AuthViewModelFactory implements c_2 {
   private final a_2 dataManagerProvider;
   private final a_2 preferenceStorageProvider;

   public AuthViewModelFactory(a_2 dataManagerProvider, a_2 preferenceStorageProvider) {
      this.dataManagerProvider = dataManagerProvider;
      this.preferenceStorageProvider = preferenceStorageProvider;
   }

   public static AuthViewModelFactory create(a_2 dataManagerProvider, a_2 preferenceStorageProvider) {
      return new AuthViewModelFactory(dataManagerProvider, preferenceStorageProvider);
   }

   public static LoginViewModel newInstance(DataManager dataManager, PreferenceStorage preferenceStorage) {
      return new LoginViewModel(dataManager, preferenceStorage);
   }

   @Override
   public LoginViewModel get() {
      // The data manager and preference storage are fetched on each call, in the same order as the
      // constructor parameters.
      return newInstance((DataManager)this.dataManagerProvider.get(), (PreferenceStorage)this.preferenceStorageProvider.get());
   }
}
