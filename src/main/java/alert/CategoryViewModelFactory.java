package alert;

import N8.a_2;

import com.elnefen.alert2me.data.DataManager;

public final class CategoryViewModelFactory implements e8.c_2 {
    private final a_2 provider;

    public CategoryViewModelFactory(a_2 provider) {
        this.provider = provider;
    }


    public static CategoryViewModelFactory create(a_2 provider) {
        return new  CategoryViewModelFactory(provider);
    }

    public static CategoryViewModel provideInstance(DataManager dataManager) {
        return new CategoryViewModel(dataManager);
    }


    @Override
    public CategoryViewModel get() {
        // Each call builds a new CategoryViewModel from a DataManager fetched from the provider at
        // that moment.
        return provideInstance((DataManager)this.provider.get());
    }

}
