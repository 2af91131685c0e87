/*
 * Hosts the notification list: an activity using NotificationViewModel and its own toolbar, which
 * on creation asks the view model's navigator to show a NotificationListFragment.
 */
package com.elnefen.alert2me.ui.event.notificationlist;

import app.notification.NotificationViewModel;

import app.notification.NotificationListFragment;

import app.ui.base.BaseActivity;

import android.os.Bundle;
import com.elnefen.alert2me.R;

public final class NotificationListActivity extends BaseActivity {
    @Override
    public Class getViewModelClass() {
        return NotificationViewModel.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_list;
    }

    @Override
    public Integer getToolbarId() {
        return R.id.notification_list_toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A new NotificationListFragment is navigated to on every onCreate call, including when
        // savedInstanceState is non-null.
        super.onCreate(savedInstanceState);
        ((NotificationViewModel) getViewModel()).getNavigator().navigateTo(new NotificationListFragment());
    }
}
