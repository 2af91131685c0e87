/*
 * Hosts the feedback screen: once the base activity is created, the view model's navigator shows a
 * new FeedbackFragment in the shared fragment-container layout, and the toolbar's home arrow goes
 * through the normal back handling.
 */
package com.elnefen.alert2me.ui.help.sendfeedback;

import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.MenuItem;

import app.ui.base.BaseActivity;
import app.base.BaseViewModel;

import com.elnefen.alert2me.R;

import app.feedback.FeedbackFragment;

public final class SendFeedBackActivity extends BaseActivity<BaseViewModel, ViewDataBinding> {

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
        super.onCreate(savedInstanceState);
        getViewModel().getNavigator().navigateTo(new FeedbackFragment());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key; every other item is left to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_container_layout;
    }
}
