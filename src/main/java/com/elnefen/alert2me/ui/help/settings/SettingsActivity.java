/*
 * Hosts the settings screen in the shared fragment-container layout. A caller can pass an icon
 * theme in a bundle built by ArgsBuilder, and onCreate reads it back under the same key to build
 * the SettingsFragment it navigates to.
 */
package com.elnefen.alert2me.ui.help.settings;

import androidx.databinding.ViewDataBinding;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.base.BaseActivity;
import app.base.BaseViewModel;

import com.elnefen.alert2me.R;

public final class SettingsActivity extends BaseActivity<BaseViewModel, ViewDataBinding> {

    public static final ArgsBuilder INSTANCE = new ArgsBuilder();

    @Override
    public Class<BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }

    @Override
    public Integer getToolbarId() {
        return R.id.toolbarId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Integer themeId;
        Fragment fragmentNewInstance;
        super.onCreate(savedInstanceState);
        if (getIntentBundle() != null) {
            Bundle intentBundle = getIntentBundle();
            if (intentBundle != null) {
                // getInt returns 0 when the key is absent, so a bundle without a theme gives 0
                // rather than null.
                themeId = Integer.valueOf(intentBundle.getInt("GO_TO_ICON_THEME_BUNDLE_KEY"));
            } else {
                themeId = null;
            }
            fragmentNewInstance = SettingsFragment.Companion.newInstance(themeId != null ? themeId.intValue() : 0);
        } else {
            // With no intent bundle at all, the fragment is built with its no-argument constructor
            // and gets no theme argument.
            fragmentNewInstance = new SettingsFragment();
        }
        getViewModel().getNavigator().navigateTo(fragmentNewInstance);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_container_layout;
    }

    public static final class ArgsBuilder {
        private ArgsBuilder() {
        }

        public final Bundle createArgs(int themeIcon) {
            Bundle bundle = new Bundle();
            bundle.putInt("GO_TO_ICON_THEME_BUNDLE_KEY", themeIcon);
            return bundle;
        }
    }
}
