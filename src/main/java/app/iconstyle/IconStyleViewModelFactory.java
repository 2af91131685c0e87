package app.iconstyle;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

import factory.ObjectProvider;

import inject.InstanceProvider;

/**
 * Supplies IconStyleViewModel instances built from a PreferenceStorage and a DataManager.
 */
public final class IconStyleViewModelFactory implements ObjectProvider<IconStyleViewModel> {
    private final InstanceProvider<PreferenceStorage> storageProvider;

    private final InstanceProvider<DataManager> managerProvider;

    public IconStyleViewModelFactory(
            InstanceProvider<PreferenceStorage> storageProvider,
            InstanceProvider<DataManager> managerProvider) {
        this.storageProvider = storageProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public IconStyleViewModel get() {
        // Both providers are asked on every call, and each call returns a new view model.
        return provideInstance(storageProvider.get(), managerProvider.get());
    }

    public static IconStyleViewModelFactory create(
            InstanceProvider<PreferenceStorage> storageProvider,
            InstanceProvider<DataManager> managerProvider) {
        return new IconStyleViewModelFactory(storageProvider, managerProvider);
    }

    /**
     * Builds a view model directly from instances, without going through the providers.
     */
    public static IconStyleViewModel provideInstance(PreferenceStorage storage, DataManager manager) {
        return new IconStyleViewModel(storage, manager);
    }
}
