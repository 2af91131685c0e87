package app.main;

import factory.ObjectProvider;
import provider.InstanceProvider;

import com.elnefen.alert2me.data.PreferenceStorage;

/**
 * Builds a fresh HelpViewModel on every get(), taking PreferenceStorage from the provider at that
 * moment.
 */
public final class HelpViewModelFactory implements ObjectProvider<HelpViewModel> {
    private final InstanceProvider<PreferenceStorage> storageProvider;

    public HelpViewModelFactory(InstanceProvider<PreferenceStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static HelpViewModelFactory create(InstanceProvider<PreferenceStorage> storageProvider) {
        return new HelpViewModelFactory(storageProvider);
    }

    /**
     * Each new instance subscribes to connectivity events from its constructor.
     */
    public static HelpViewModel newInstance(PreferenceStorage preferenceStorage) {
        return new HelpViewModel(preferenceStorage);
    }

    @Override
    public HelpViewModel get() {
        return newInstance(this.storageProvider.get());
    }
}
