/*
 * Builds an AccountViewModel from a PreferenceStorage that comes from an injected Provider. get()
 * asks the provider for the storage on each call and passes it to the static createStorage, so
 * every call returns a new view model.
 */
package app.account;

import javax.inject.Provider;

import com.elnefen.alert2me.data.PreferenceStorage;

import dagger.internal.Factory;

/**
 * Provider for the account view model
 */
public final class StorageProvider implements Factory<AccountViewModel> {
    
    private final Provider<PreferenceStorage> source;

    public StorageProvider(Provider<PreferenceStorage> source) {
        this.source = source;
    }

    @Override
    public AccountViewModel get() {
        // The storage is fetched here on each call rather than at construction, so the provider
        // decides whether instances are shared.
        return createStorage((PreferenceStorage) source.get());
    }

    /**
     * Creates storage provider
     */
    public static StorageProvider of(Provider<PreferenceStorage> source) {
        return new StorageProvider(source);
    }

    /**
     * Creates account view model
     */
    public static AccountViewModel createStorage(PreferenceStorage storage) {
        return new AccountViewModel(storage);
    }
}
