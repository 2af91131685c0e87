/*
 * Dagger factory that builds a new OtpViewModel on each get call, from a DataManager and a
 * PreferenceStorage taken from its two providers.
 */
package app.otp;

import javax.inject.Provider;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory {
    private final Provider dataManagerProvider;
    private final Provider storageProvider;

    public PresenterFactory(Provider dataManagerProvider, Provider storageProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.storageProvider = storageProvider;
    }

    public static PresenterFactory create(Provider dataManagerProvider, Provider storageProvider) {
        return new PresenterFactory(dataManagerProvider, storageProvider);
    }

    public static OtpViewModel newInstance(DataManager dataManager, PreferenceStorage preferenceStorage) {
        return new OtpViewModel(dataManager, preferenceStorage);
    }

    @Override
    public OtpViewModel get() {
        // Both providers are read on every call, not cached; a provider yielding another type
        // fails its cast with ClassCastException.
        return newInstance((DataManager) dataManagerProvider.get(), (PreferenceStorage) storageProvider.get());
    }
}
