package alert.sound;

import N8.a_2;

import com.elnefen.alert2me.data.PreferenceStorage;

import e8.c_2;

/**
 * Builds a SoundViewModel from the PreferenceStorage that storageProvider yields. Every get()
 * returns a new view model.
 */
public final class SoundViewModelFactory implements c_2 {
    private final a_2 storageProvider;

    public SoundViewModelFactory(a_2 storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static SoundViewModelFactory create(a_2 instanceProvider) {
        return new SoundViewModelFactory(instanceProvider);
    }

    public static SoundViewModel createViewModel(PreferenceStorage preferences) {
        return new SoundViewModel(preferences);
    }

    @Override
    public SoundViewModel get() {
        // The storage is fetched on each get, not when the factory is made.
        return createViewModel((PreferenceStorage) storageProvider.get());
    }
}
