/*
 * Screen for editing event filters, shown as a pager holding a single DefaultFilterFragment page
 * under a custom header bar driven by HomeViewModel's state holder. onCreate first reads the
 * near-me flag from the intent bundle, then builds the pager, then the header, whose right-button
 * title depends on that flag. The header's back action closes the screen, and its next action
 * refreshes the visible page if that page implements Refreshable. When the fragment reports saved
 * filters, the stored event filters are applied again together with the near-me flag.
 */
package com.elnefen.alert2me.ui.event.eventfilter;

import app.comment.TabPagerAdapter;

import app.ui.base.BaseActivity;

import app.databinding.ContentBaseBinding;

import defaultfilter.DefaultFilterFragment;
import defaultfilter.DefaultFilterViewModel;

import app.event.RefreshEvent;

import app.viewmodel.HomeViewModel;

import filtering.FilterHost;

import app.util.ResourceHelper;

import com.elnefen.alert2me.data.remote.response.UserSettingRequestModel;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.elnefen.alert2me.R;

public final class EventFilterActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    @Override
    public Class getViewModelClass() {
        return HomeViewModel.class;
    }

    /**
     * Created in setupViewPager and read by onRefreshClicked to find the fragment on the current
     * page.
     */
    private TabPagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_event_filter;
    }

    /**
     * False unless the intent bundle carries NEAR_ME_KEY as true; it picks the header title and is
     * passed to applyFilters on every save.
     */
    private boolean nearMe;

    public final boolean getNearMe() {
        return nearMe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bundle without NEAR_ME_KEY makes getBoolean return false, so the screen opens in
        // region mode.
        if (getIntentBundle() != null) {
            BaseBundle bundle = getIntentBundle();
            nearMe = bundle != null ? bundle.getBoolean("NEAR_ME_KEY") : false;
        }

        // nearMe must be set before setupToolbar, because the right-button title is chosen from it
        // only once, when the header is built.
        setupViewPager();
        setupToolbar();
    }

    private void setupToolbar() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        ((ContentBaseBinding) getBinding()).actionBar.setItemModel(((HomeViewModel) getViewModel()).getStateHolder());

        ((HomeViewModel) getViewModel()).getStateHolder()
                .setOnBack(event -> onBackClicked(this, (RefreshEvent) event));

        ((HomeViewModel) getViewModel()).getStateHolder()
                .setOnNext(event -> onRefreshClicked(this, (RefreshEvent) event));

        ((HomeViewModel) getViewModel()).getStateHolder().getTitle()
                .set(getResources().getString(R.string.action_done));

        ObservableField rightButtonTitle = ((HomeViewModel) getViewModel()).getStateHolder().getRightButtonTitle();
        rightButtonTitle.set(nearMe
                ? ResourceHelper.INSTANCE.getString(this, R.string.filter_near_me)
                : ResourceHelper.INSTANCE.getString(this, R.string.filter_region));
    }

    private static void onBackClicked(EventFilterActivity activity, RefreshEvent event) {
        activity.onBackPressed();
    }

    private static void onRefreshClicked(EventFilterActivity activity, RefreshEvent event) {
        // The page at the pager's current index is looked up in the adapter; with no adapter,
        // currentFragment stays null and nothing is refreshed.
        int currentPageIndex = ((ContentBaseBinding) activity.getBinding()).pager.getCurrentItem();
        TabPagerAdapter pagerAdapter = activity.adapter;
        Fragment currentFragment;
        if (pagerAdapter != null) {
            currentFragment = pagerAdapter.getItem(currentPageIndex);
        } else {
            currentFragment = null;
        }
        if (currentFragment instanceof Refreshable) {
            ((Refreshable) currentFragment).refresh();
        }
    }

    private void setupViewPager() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        adapter = new TabPagerAdapter(supportFragmentManager);
        final DefaultFilterFragment fragment = new DefaultFilterFragment();
        // Stored settings are read when the callback fires, not when it is registered, so the
        // latest saved event filters are applied; with no stored settings, applyFilters receives
        // null filters.
        fragment.setFilterCallback(new FilterHost.FilterCallback() {
            @Override
            public void onFiltersSaved() {
                DefaultFilterViewModel filterViewModel = fragment.getViewModel();
                UserSettingRequestModel userSettings = ((HomeViewModel) EventFilterActivity.this.getViewModel())
                        .getPreferenceStorage().getUserSettings();
                filterViewModel.applyFilters(
                        userSettings != null ? userSettings.getEventFilters() : null,
                        EventFilterActivity.this.getNearMe()
                );
            }
        });
        TabPagerAdapter pagerAdapter = adapter;
        if (pagerAdapter != null) {
            String title = getString(R.string.filter_events);
            pagerAdapter.addPage(fragment, title);
        }
        ((ContentBaseBinding) getBinding()).pager.setAdapter(adapter);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds the bundle that onCreate reads. For example, createArgs(true) makes the header
         * show the filter_near_me title and makes applyFilters receive true.
         */
        public static Bundle createArgs(boolean nearMe) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("NEAR_ME_KEY", nearMe);
            return bundle;
        }
    }

    /**
     * Pages that want the header's next button to reload them implement this; onRefreshClicked
     * calls refresh only on the current page.
     */
    public interface Refreshable {
        void refresh();
    }
}
