/*
 * Dagger factory that builds an EventDetailViewModel from a data manager and preference storage
 * taken from providers.
 */
package app.event.sections;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory<EventDetailViewModel> {
  private final Provider<DataManager> managerProvider;

  private final Provider<PreferenceStorage> storageProvider;

  public ViewModelFactory(Provider<DataManager> managerProvider,
      Provider<PreferenceStorage> storageProvider) {
    this.managerProvider = managerProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * Asks each provider on every call, so each get returns a new view model.
   */
  @Override
  public EventDetailViewModel get() {
    return newInstance(managerProvider.get(), storageProvider.get());
  }

  public static ViewModelFactory create(Provider<DataManager> managerProvider,
      Provider<PreferenceStorage> storageProvider) {
    return new ViewModelFactory(managerProvider, storageProvider);
  }

  /**
   * Builds a view model directly from given dependencies, without the providers.
   */
  public static EventDetailViewModel newInstance(DataManager manager, PreferenceStorage storage) {
    return new EventDetailViewModel(manager, storage);
  }
}
