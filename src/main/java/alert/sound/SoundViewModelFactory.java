/*
 * Dagger factory that builds a new SoundViewModel on every get, reading the PreferenceStorage from
 * its provider at that moment rather than at construction.
 */
package alert.sound;

import javax.inject.Provider;

import com.elnefen.alert2me.data.PreferenceStorage;

import dagger.internal.Factory;

public final class SoundViewModelFactory implements Factory {
    private final Provider storageProvider;

    public SoundViewModelFactory(Provider storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static SoundViewModelFactory create(Provider instanceProvider) {
        return new SoundViewModelFactory(instanceProvider);
    }

    /**
     * Builds the view model directly from a storage instance, without going through a Provider.
     */
    public static SoundViewModel createViewModel(PreferenceStorage preferences) {
        return new SoundViewModel(preferences);
    }

    @Override
    public SoundViewModel get() {
        return createViewModel((PreferenceStorage) storageProvider.get());
    }
}
