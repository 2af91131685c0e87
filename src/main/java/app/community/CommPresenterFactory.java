package app.community;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;

/**
 * Each get() builds a new CommunityViewModel; nothing is cached.
 */
public final class CommPresenterFactory implements e8.c_2 {
    private final N8.a_2 dataManagerProvider;
    private final N8.a_2 storageProvider;

    public CommPresenterFactory(N8.a_2 dataManagerProvider, N8.a_2 storageProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.storageProvider = storageProvider;
    }

    public static CommPresenterFactory create(N8.a_2 dataManagerProvider, N8.a_2 storageProvider) {
        return new CommPresenterFactory(dataManagerProvider, storageProvider);
    }

    public static CommunityViewModel newInstance(DataManager dataManager, PreferenceStorage storage) {
        return new CommunityViewModel(dataManager, storage);
    }

    @Override
    public CommunityViewModel get() {
        // Both dependencies are fetched from their providers on every call, the data manager
        // first, then storage.
        return newInstance((DataManager) this.dataManagerProvider.get(), (PreferenceStorage) this.storageProvider.get());
    }
}
