/*
 * Hosts the phone-number change flow, starting with CountryCodeFragment, under an action bar
 * titled with the phone number string. setupView shows the first fragment, builds the toolbar,
 * then wires a title view that is visible only while the network is down and follows
 * ConnectivityEvent updates. The action bar is hidden when OtpFragment comes on top and shown
 * again by onBackPressed. The same 300 ms guard flag keeps the back-stack listener quiet right
 * after a back press.
 */
package com.elnefen.alert2me.ui.help.profile.editphone;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.auth.OtpFragment;
import app.databinding.ContentActionBarBinding;
import app.otp.CountryCodeFragment;
import app.ui.base.BaseActivity;
import app.base.BaseViewModel;
import app.util.ResourceHelper;
import app.util.UiUtils;
import app.view.ButtonStateModel;

import com.elnefen.alert2me.R;

import app.event.ConnectivityEvent;
import app.event.EventBus;

import app.event.RefreshEvent;

public final class EditPhoneActivity extends BaseActivity {

    private ButtonStateModel toolbarModel;
    private boolean animationIdle = true;

    @Override
    public Integer getContainerId() {
        return R.id.fl_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_phone;
    }

    @Override
    public void setupView() {
        super.setupView();
        getViewModel().getNavigator().showFragment(new CountryCodeFragment());
        setupToolbar();
        setupVisibility();
    }

    /**
     * Sets the title view from the current connection state at once, then follows each
     * ConnectivityEvent: connected hides it and disconnected shows it.
     */
    private void setupVisibility() {
        if (UiUtils.Companion.isNetworkConnected()) {
            ((ContentActionBarBinding) getBinding()).titleView.setVisibility(View.GONE);
        } else {
            ((ContentActionBarBinding) getBinding()).titleView.setVisibility(View.VISIBLE);
        }

        // The subscription is added to the view model's disposables, so its lifetime is tied to
        // that container.
        getViewModel().getDisposables().add(EventBus.INSTANCE.listen(ConnectivityEvent.class, e -> {
            if (((ConnectivityEvent) e).isConnected()) {
                ((ContentActionBarBinding) getBinding()).titleView.setVisibility(View.GONE);
            } else {
                ((ContentActionBarBinding) getBinding()).titleView.setVisibility(View.VISIBLE);
            }
        }));
    }

    private void setupToolbar() {
        // The model is created here, so the null checks below always pass. It is bound to the
        // action bar only after its fields are set.
        toolbarModel = new ButtonStateModel();
        getSupportFragmentManager().addOnBackStackChangedListener(() -> hideToolbarIfUnneeded(this));
        if (toolbarModel != null) {
            ObservableField title = toolbarModel.getTitle();
            if (title != null) {
                title.set(ResourceHelper.Helper.getString(this, R.string.phone_number));
            }
        }
        if (toolbarModel != null) {
            ObservableInt textVisibility = toolbarModel.getTextVisibility();
            if (textVisibility != null) {
                textVisibility.set(View.GONE);
            }
        }
        if (toolbarModel != null) {
            // Toolbar back routes through onBackPressed, sharing its bar visibility and flag
            // handling.
            toolbarModel.setOnBack(e -> goBack(this, (RefreshEvent) e));
        }
        ((ContentActionBarBinding) getBinding()).actionBar.setItemModel(toolbarModel);
    }

    /**
     * Only OtpFragment hides the action bar here. Changes made while a back press has cleared
     * animationIdle are ignored.
     */
    private static void hideToolbarIfUnneeded(EditPhoneActivity activity) {
        if (!activity.animationIdle) {
            return;
        }
        if (activity.getCurrentFragment() instanceof OtpFragment) {
            ((ContentActionBarBinding) activity.getBinding()).actionBar.getRoot().setVisibility(View.GONE);
        }
    }

    private static void goBack(EditPhoneActivity activity, RefreshEvent e) {
        activity.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Cleared before the pop; the delayed reset below sets it back after 300 ms on the main
        // thread.
        animationIdle = false;
        super.onBackPressed();
        // Runs after the pop, so it checks the fragment now on top: the bar shows again, and stays
        // hidden when that is OtpFragment.
        ((ContentActionBarBinding) getBinding()).actionBar.getRoot().setVisibility(View.VISIBLE);
        if (getCurrentFragment() instanceof OtpFragment) {
            ((ContentActionBarBinding) getBinding()).actionBar.getRoot().setVisibility(View.GONE);
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> resetAnimationFlag(this), 300);
    }

    private static void resetAnimationFlag(EditPhoneActivity activity) {
        activity.animationIdle = true;
    }

    @Override
    public Class getViewModelClass() {
        return BaseViewModel.class;
    }
}
