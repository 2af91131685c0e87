/*
 * Hosts the profile screens under one action bar, starting with ProfilePhotoFragment. The bar's
 * title and back handler come from a ButtonStateModel built in onCreate. The bar's visibility is
 * driven from two places: a back-stack listener hides it when one of five listed fragments comes
 * on top, and onBackPressed shows it again after a pop unless such a fragment is now on top. A
 * flag set on back press and reset 300 ms later keeps the listener from acting in between.
 */
package com.elnefen.alert2me.ui.help.profile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.address.search.AddressSearchFragment;
import app.databinding.FrameLayoutBinding2;
import androidx.fragment.app.Fragment;
import app.password.PasswordFragment;
import app.profile.edit.ProfileEditFragment;
import app.timezone.TimeZoneFragment;
import app.ui.base.BaseActivity;
import app.base.BaseViewModel;
import app.util.ResourceHelper;
import app.view.ButtonStateModel;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.ui.help.region.RegionSelectFragment;

import app.event.RefreshEvent;

public final class ProfileActivity extends BaseActivity {

    /**
     * Created in onCreate before setupToolbar binds it to the action bar.
     */
    private ButtonStateModel toolbarModel;
    /**
     * False from a back press until 300 ms later; while it is false, the back-stack listener does
     * nothing.
     */
    private boolean animationIdle = true;

    @Override
    public Integer getContainerId() {
        return R.id.fl_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setupToolbar, which binds this model and fills in its title and back
        // handler.
        toolbarModel = new ButtonStateModel();
        setupToolbar();
        getViewModel().getNavigator().showFragment(ProfilePhotoFragment.Companion.newInstance());
    }

    private void setupToolbar() {
        // The listener only ever hides the bar; showing it again happens only in onBackPressed.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> hideBottomNavForRootFragment(this));
        ((FrameLayoutBinding2) getBinding()).actionBar.setItemModel(toolbarModel);
        if (toolbarModel != null) {
            ObservableField title = toolbarModel.getTitle();
            if (title != null) {
                title.set(ResourceHelper.Helper.getString(this, R.string.profile_screen_title));
            }
        }
        if (toolbarModel != null) {
            ObservableInt textVisibility = toolbarModel.getTextVisibility();
            if (textVisibility != null) {
                textVisibility.set(View.GONE);
            }
        }
        if (toolbarModel != null) {
            // The toolbar back button ignores the event and goes through onBackPressed, so it gets
            // the same bar and flag handling as the system back.
            toolbarModel.setOnBack(e -> goBack(this, (RefreshEvent) e));
        }
    }

    /**
     * Runs on every back-stack change. If the top fragment is one of the five listed types, it
     * hides the action bar. Changes made while a back press has cleared animationIdle are ignored.
     */
    private static void hideBottomNavForRootFragment(ProfileActivity activity) {
        if (!activity.animationIdle) {
            return;
        }
        Fragment currentFragment = activity.getCurrentFragment();
        FrameLayoutBinding2 binding = (FrameLayoutBinding2) activity.getBinding();
        if (currentFragment instanceof AddressSearchFragment) {
            binding.actionBar.getRoot().setVisibility(View.GONE);
        } else if (currentFragment instanceof TimeZoneFragment) {
            binding.actionBar.getRoot().setVisibility(View.GONE);
        } else if (currentFragment instanceof RegionSelectFragment) {
            binding.actionBar.getRoot().setVisibility(View.GONE);
        } else if (currentFragment instanceof PasswordFragment) {
            binding.actionBar.getRoot().setVisibility(View.GONE);
        } else if (currentFragment instanceof ProfileEditFragment) {
            binding.actionBar.getRoot().setVisibility(View.GONE);
        }
    }

    private static void goBack(ProfileActivity activity, RefreshEvent e) {
        activity.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Cleared before the pop so that any back-stack listener call made before the delayed
        // reset returns early.
        animationIdle = false;
        super.onBackPressed();
        // These checks run after super.onBackPressed. They show the bar again, and keep it hidden
        // when one of the five fragments that hide it is now on top.
        ((FrameLayoutBinding2) getBinding()).actionBar.getRoot().setVisibility(View.VISIBLE);
        if (getCurrentFragment() instanceof AddressSearchFragment) {
            ((FrameLayoutBinding2) getBinding()).actionBar.getRoot().setVisibility(View.GONE);
        }
        if (getCurrentFragment() instanceof TimeZoneFragment) {
            ((FrameLayoutBinding2) getBinding()).actionBar.getRoot().setVisibility(View.GONE);
        }
        if (getCurrentFragment() instanceof RegionSelectFragment) {
            ((FrameLayoutBinding2) getBinding()).actionBar.getRoot().setVisibility(View.GONE);
        }
        if (getCurrentFragment() instanceof PasswordFragment) {
            ((FrameLayoutBinding2) getBinding()).actionBar.getRoot().setVisibility(View.GONE);
        }
        if (getCurrentFragment() instanceof ProfileEditFragment) {
            ((FrameLayoutBinding2) getBinding()).actionBar.getRoot().setVisibility(View.GONE);
        }
        // Re-arms the listener 300 ms later on the main thread. A second back press within that
        // window posts another reset.
        new Handler(Looper.getMainLooper()).postDelayed(() -> resetAnimationFlag(this), 300);
    }

    private static void resetAnimationFlag(ProfileActivity activity) {
        activity.animationIdle = true;
    }

    @Override
    public Class getViewModelClass() {
        return BaseViewModel.class;
    }
}
