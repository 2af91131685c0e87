/*
 * Dagger factory that builds RegisterViewModel. Unlike the other factories here, the storage
 * provider comes first and the DataManager provider second, matching RegisterViewModel's
 * constructor. get() casts each provider's value to the type at that position, so swapping the
 * arguments fails with ClassCastException.
 */
package app.register;

import javax.inject.Provider;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.SharedPreferenceStorage;

import dagger.internal.Factory;

public final class SignInViewModelFactory implements Factory {
   private final Provider dataManagerProvider;
   private final Provider storageProvider;

   public SignInViewModelFactory(Provider storageProvider, Provider dataManagerProvider) {
      this.storageProvider = storageProvider;
      this.dataManagerProvider = dataManagerProvider;
   }

   public static SignInViewModelFactory create(Provider storageProvider, Provider dataManagerProvider) {
      return new SignInViewModelFactory(storageProvider, dataManagerProvider);
   }

   public static RegisterViewModel newInstance(SharedPreferenceStorage storage, DataManager dataManager) {
      return new RegisterViewModel(storage, dataManager);
   }

   @Override
   public RegisterViewModel get() {
      return newInstance((SharedPreferenceStorage)this.storageProvider.get(), (DataManager)this.dataManagerProvider.get());
   }
}
