package com.elnefen.alert2me.ui.event.notificationlist;

import app.notification.NotificationViewModel;

import app.notification.NotificationListFragment;

import app.ui.base.BaseActivity;

import android.os.Bundle;

/**
 * Its content is shown by navigating to a new NotificationListFragment, which happens every time
 * onCreate runs.
 */
public final class NotificationListActivity extends BaseActivity {
    @Override
    public Class getViewModelClass() {
        return NotificationViewModel.class;
    }

    @Override
    public int getLayoutId() {
        return 2131558440;
    }

    @Override
    public Integer getToolbarId() {
        return 2131362187;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((NotificationViewModel) getViewModel()).getNavigator().navigateTo(new NotificationListFragment());
    }
}
