/*
 * Dagger factory that builds a CommunityViewModel from a DataManager and a PreferenceStorage. Code
 * that already has both objects can call newInstance directly, without providers.
 */
package app.community;

import com.elnefen.alert2me.data.DataManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.elnefen.alert2me.data.PreferenceStorage;

public final class CommPresenterFactory implements Factory<CommunityViewModel> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<PreferenceStorage> storageProvider;

    public CommPresenterFactory(Provider<DataManager> dataManagerProvider, Provider<PreferenceStorage> storageProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.storageProvider = storageProvider;
    }

    public static CommPresenterFactory create(Provider<DataManager> dataManagerProvider, Provider<PreferenceStorage> storageProvider) {
        return new CommPresenterFactory(dataManagerProvider, storageProvider);
    }

    public static CommunityViewModel newInstance(DataManager dataManager, PreferenceStorage storage) {
        return new CommunityViewModel(dataManager, storage);
    }

    @Override
    public CommunityViewModel get() {
        // Both providers are read on every call, not at construction, and each call constructs a
        // new view model from what they supply at that moment.
        return newInstance((DataManager) this.dataManagerProvider.get(), (PreferenceStorage) this.storageProvider.get());
    }
}
