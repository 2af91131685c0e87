/*
 * Dagger factory for SettingsViewModel: get pulls a PreferenceStorage from the provider on each
 * call and builds a new view model through newInstance, while create wraps a provider.
 */
package app.settings;

import com.elnefen.alert2me.data.PreferenceStorage;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SettingsViewModelFactory implements Factory {
   private final Provider provider;

   public SettingsViewModelFactory(Provider provider) {
      this.provider = provider;
   }

   public static SettingsViewModelFactory create(Provider provider) {
      return new SettingsViewModelFactory(provider);
   }

   public static SettingsViewModel newInstance(PreferenceStorage mPreferenceStorage) {
      return new SettingsViewModel(mPreferenceStorage);
   }

   public SettingsViewModel get() {
      // The raw provider's result is cast, so anything other than a PreferenceStorage fails with
      // ClassCastException.
      return newInstance((PreferenceStorage)this.provider.get());
   }
}
