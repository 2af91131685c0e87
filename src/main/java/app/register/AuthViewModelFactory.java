/*
 * Dagger factory that builds a LoginViewModel from a DataManager and a PreferenceStorage. get()
 * asks both providers for a value on every call and passes them to newInstance, so each call
 * yields a new view model. create and newInstance are static entry points that injection code can
 * call.
 */
package app.register;

import javax.inject.Provider;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

import dagger.internal.Factory;

public final class AuthViewModelFactory implements Factory {
   private final Provider dataManagerProvider;
   private final Provider preferenceStorageProvider;

   public AuthViewModelFactory(Provider dataManagerProvider, Provider preferenceStorageProvider) {
      this.dataManagerProvider = dataManagerProvider;
      this.preferenceStorageProvider = preferenceStorageProvider;
   }

   public static AuthViewModelFactory create(Provider dataManagerProvider, Provider preferenceStorageProvider) {
      return new AuthViewModelFactory(dataManagerProvider, preferenceStorageProvider);
   }

   public static LoginViewModel newInstance(DataManager dataManager, PreferenceStorage preferenceStorage) {
      return new LoginViewModel(dataManager, preferenceStorage);
   }

   @Override
   public LoginViewModel get() {
      return newInstance((DataManager)this.dataManagerProvider.get(), (PreferenceStorage)this.preferenceStorageProvider.get());
   }
}
