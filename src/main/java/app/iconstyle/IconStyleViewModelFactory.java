/*
 * Dagger factory that builds IconStyleViewModel. Each call to get asks both providers for a
 * PreferenceStorage and a DataManager and passes them to provideInstance. create and
 * provideInstance are static, so a view model can be built with or without a factory instance.
 */
package app.iconstyle;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IconStyleViewModelFactory implements Factory<IconStyleViewModel> {
    private final Provider<PreferenceStorage> storageProvider;

    private final Provider<DataManager> managerProvider;

    public IconStyleViewModelFactory(
            Provider<PreferenceStorage> storageProvider,
            Provider<DataManager> managerProvider) {
        this.storageProvider = storageProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public IconStyleViewModel get() {
        // Each get call builds a new view model; it does not reuse an earlier one.
        return provideInstance(storageProvider.get(), managerProvider.get());
    }

    public static IconStyleViewModelFactory create(
            Provider<PreferenceStorage> storageProvider,
            Provider<DataManager> managerProvider) {
        return new IconStyleViewModelFactory(storageProvider, managerProvider);
    }

    public static IconStyleViewModel provideInstance(PreferenceStorage storage, DataManager manager) {
        return new IconStyleViewModel(storage, manager);
    }
}
