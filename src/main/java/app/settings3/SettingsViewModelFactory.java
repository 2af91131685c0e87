/*
 * Dagger factory for SettingsViewModel. Each get() pulls a PreferenceStorage from the held
 * Provider and passes it to the static provideSettingsViewModel step. create() only wraps a
 * provider in a new factory.
 */
package app.settings3;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.elnefen.alert2me.data.PreferenceStorage;

/**
 * The raw Provider makes the cast in get() unchecked.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
  private final Provider provider;

  public SettingsViewModelFactory(Provider provider) {
    this.provider = provider;
  }

  @Override
  public SettingsViewModel get() {
    // Each call asks the provider again and builds a new view model. A value that is not a
    // PreferenceStorage fails here with ClassCastException.
    return provideSettingsViewModel((PreferenceStorage) provider.get());
  }

  public static SettingsViewModelFactory create(Provider provider) {
    return new SettingsViewModelFactory(provider);
  }

  public static SettingsViewModel provideSettingsViewModel(
      PreferenceStorage preference) {
    return new SettingsViewModel(preference);
  }
}
