package app.register;

import N8.a_2;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.SharedPreferenceStorage;

import e8.c_2;

/**
 * Produces RegisterViewModel instances. Storage comes first in the constructor, create() and
 * newInstance().
 */
public final class SignInViewModelFactory implements c_2 {
   private final a_2 dataManagerProvider;
   private final a_2 storageProvider;

   public SignInViewModelFactory(a_2 storageProvider, a_2 dataManagerProvider) {
      this.storageProvider = storageProvider;
      this.dataManagerProvider = dataManagerProvider;
   }

   public static SignInViewModelFactory create(a_2 storageProvider, a_2 dataManagerProvider) {
      return new SignInViewModelFactory(storageProvider, dataManagerProvider);
   }

   public static RegisterViewModel newInstance(SharedPreferenceStorage storage, DataManager dataManager) {
      return new RegisterViewModel(storage, dataManager);
   }

   @Override
   public RegisterViewModel get() {
      // The argument order is storage, then data manager, the reverse of the other factories here.
      return newInstance((SharedPreferenceStorage)this.storageProvider.get(), (DataManager)this.dataManagerProvider.get());
   }
}
