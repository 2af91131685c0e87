/*
 * Dagger factory for DeviceRegistrationViewModel. get() reads a DataManager and a
 * PreferenceStorage from its providers on each call and builds a new view model. That constructor
 * has side effects: it sets the logged-in flag to false and shows the sign-in fragment, so every
 * get() repeats them.
 */
package app.register;

import javax.inject.Provider;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

import dagger.internal.Factory;

public final class DeviceRegistrationViewModelFactory implements Factory {
   private final Provider dataManagerProvider;
   private final Provider preferenceStorageProvider;

   public DeviceRegistrationViewModelFactory(Provider dataManagerProvider, Provider preferenceStorageProvider) {
      this.dataManagerProvider = dataManagerProvider;
      this.preferenceStorageProvider = preferenceStorageProvider;
   }

   public static DeviceRegistrationViewModelFactory create(Provider dataManagerProvider, Provider preferenceStorageProvider) {
      return new DeviceRegistrationViewModelFactory(dataManagerProvider, preferenceStorageProvider);
   }

   public static DeviceRegistrationViewModel newInstance(DataManager dataManager, PreferenceStorage preferenceStorage) {
      return new DeviceRegistrationViewModel(dataManager, preferenceStorage);
   }

   @Override
   public DeviceRegistrationViewModel get() {
      return newInstance((DataManager)this.dataManagerProvider.get(), (PreferenceStorage)this.preferenceStorageProvider.get());
   }
}
