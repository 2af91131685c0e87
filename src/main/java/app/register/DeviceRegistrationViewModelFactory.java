package app.register;

import N8.a_2;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

import e8.c_2;

/**
 * Builds a DeviceRegistrationViewModel from its two injected sources. Each get() call creates a
 * new instance.
 */
public final class DeviceRegistrationViewModelFactory implements c_2 {
   private final a_2 dataManagerProvider;
   private final a_2 preferenceStorageProvider;

   public DeviceRegistrationViewModelFactory(a_2 dataManagerProvider, a_2 preferenceStorageProvider) {
      this.dataManagerProvider = dataManagerProvider;
      this.preferenceStorageProvider = preferenceStorageProvider;
   }

   public static DeviceRegistrationViewModelFactory create(a_2 dataManagerProvider, a_2 preferenceStorageProvider) {
      return new DeviceRegistrationViewModelFactory(dataManagerProvider, preferenceStorageProvider);
   }

   public static DeviceRegistrationViewModel newInstance(DataManager dataManager, PreferenceStorage preferenceStorage) {
      return new DeviceRegistrationViewModel(dataManager, preferenceStorage);
   }

   @Override
   public DeviceRegistrationViewModel get() {
      // Both sources are resolved on every call. Each new instance then resets the logged-in flag
      // in its constructor.
      return newInstance((DataManager)this.dataManagerProvider.get(), (PreferenceStorage)this.preferenceStorageProvider.get());
   }
}
