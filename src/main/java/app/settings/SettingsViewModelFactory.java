package app.settings;

import com.elnefen.alert2me.data.PreferenceStorage;

import N8.a_2;

import e8.c_2;

/**
 * Builds a new SettingsViewModel on every get, each from the PreferenceStorage the provider
 * returns at that call.
 */
public final class SettingsViewModelFactory implements c_2 {
   private final a_2 provider;

   public SettingsViewModelFactory(a_2 provider) {
      this.provider = provider;
   }

   public static SettingsViewModelFactory create(a_2 provider) {
      return new SettingsViewModelFactory(provider);
   }

   /**
    * Static entry point for building the view model without a provider.
    */
   public static SettingsViewModel newInstance(PreferenceStorage mPreferenceStorage) {
      return new SettingsViewModel(mPreferenceStorage);
   }

   public SettingsViewModel get() {
      return newInstance((PreferenceStorage)this.provider.get());
   }
}
