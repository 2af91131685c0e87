/*
 * Hosts the settings screen in the shared fragment-container layout, backed by a plain
 * BaseViewModel, and shows a new SettingsFragment in R.id.fl_container when created.
 */
package com.elnefen.alert2me.ui.help.develop;

import android.os.Bundle;

import app.ui.base.BaseActivity;
import app.base.BaseViewModel;

import com.elnefen.alert2me.R;

import app.settings.SettingsFragment;

public final class DevelopOptionActivity extends BaseActivity {

    @Override
    public Integer getContainerId() {
        return R.id.fl_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_container_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new fragment is shown on every creation, including re-creation from saved state, since
        // savedInstanceState is not checked.
        getViewModel().getNavigator().showFragment(new SettingsFragment());
    }

    @Override
    public Class getViewModelClass() {
        return BaseViewModel.class;
    }
}
