/*
 * Assigns an activity's viewModelFactory field, which BaseActivity.onCreate reads to build its
 * view model.
 */
package app.base.ui;

import androidx.lifecycle.ViewModelProvider;

public abstract class ViewModelFactoryInjector {
    public static void setViewModelFactory(BaseActivity activity, ViewModelProvider.Factory factory) {
        activity.viewModelFactory = factory;
    }
}
