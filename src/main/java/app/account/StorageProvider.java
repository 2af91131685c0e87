package app.account;

import N8.a_2;

import com.elnefen.alert2me.data.PreferenceStorage;

import e8.c_2;

/**
 * Provider for the account view model
 */
public final class StorageProvider implements c_2 {
    
    private final a_2 source;

    public StorageProvider(a_2 source) {
        this.source = source;
    }

    @Override
    public AccountViewModel get() {
        // Each call builds a new AccountViewModel. The value from source is cast to
        // PreferenceStorage, so any other type throws ClassCastException.
        return createStorage((PreferenceStorage) source.get());
    }

    /**
     * Creates storage provider
     */
    public static StorageProvider of(a_2 source) {
        return new StorageProvider(source);
    }

    /**
     * Creates account view model
     */
    public static AccountViewModel createStorage(PreferenceStorage storage) {
        return new AccountViewModel(storage);
    }
}
