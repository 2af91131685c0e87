/*
 * Dagger factory that builds a CategoryViewModel from a DataManager supplied by the given
 * Provider, creating a new instance on each get call.
 */
package alert;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.elnefen.alert2me.data.DataManager;

public final class CategoryViewModelFactory implements Factory {
    private final Provider provider;

    public CategoryViewModelFactory(Provider provider) {
        this.provider = provider;
    }


    public static CategoryViewModelFactory create(Provider provider) {
        return new  CategoryViewModelFactory(provider);
    }

    public static CategoryViewModel provideInstance(DataManager dataManager) {
        return new CategoryViewModel(dataManager);
    }


    @Override
    public CategoryViewModel get() {
        // The provider's value is cast to DataManager, so the provider must supply one.
        return provideInstance((DataManager)this.provider.get());
    }

}
