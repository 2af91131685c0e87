package app.settings3;

import app.provider.InstanceProvider;

import app.provider.ObjectProvider;

import com.elnefen.alert2me.data.PreferenceStorage;

/**
 * The raw InstanceProvider makes the cast in get() unchecked.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsViewModelFactory implements ObjectProvider<SettingsViewModel> {
  private final InstanceProvider provider;

  public SettingsViewModelFactory(InstanceProvider provider) {
    this.provider = provider;
  }

  @Override
  public SettingsViewModel get() {
    // Creates a new view model on every call. The provider must yield a PreferenceStorage, or the
    // cast throws ClassCastException.
    return provideSettingsViewModel((PreferenceStorage) provider.get());
  }

  public static SettingsViewModelFactory create(InstanceProvider provider) {
    return new SettingsViewModelFactory(provider);
  }

  public static SettingsViewModel provideSettingsViewModel(
      PreferenceStorage preference) {
    return new SettingsViewModel(preference);
  }
}
