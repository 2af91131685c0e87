package app.base.ui;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.inject2.InjectableActivity;

import core.DialogHelper;

/**
 * Parent of every screen: injected in onCreate (InjectableActivity), shows a blocking progress
 * dialog, and swaps fragments in the container the screen names.
 */
public abstract class ActivityBase extends InjectableActivity {
    private Dialog progressDialog;
    /** True while the screen shows a fragment opened as a child step (e.g. from a profile field). */
    private boolean childScreen;

    /** Tag for the screen's log lines. */
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    /** Called once the layout is set up; screens fill their views here. */
    public void setupView() {
    }

    /**
     * The id of the view that holds the screen's fragments: the shared fl_container, else the
     * window's content, so a screen without one (home) shows a pushed fragment over its own views.
     */
    public Integer getContainerId() {
        return findViewById(com.elnefen.alert2me.R.id.fl_container) != null ? com.elnefen.alert2me.R.id.fl_container : android.R.id.content;
    }

    /** The id of the screen's toolbar, or null when it has none. */
    public Integer getToolbarId() {
        return null;
    }

    /** True for layouts whose root is stretched to the screen height. */
    public boolean isFullHeightLayout() {
        return false;
    }

    /** False once the screen is finishing or destroyed; no UI may be shown then. */
    public boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    public boolean isAlive() {
        return isActive();
    }

    public void showProgress() {
        if (!isActive()) return;
        if (progressDialog == null) {
            progressDialog = DialogHelper.instance.createProgressDialog(this);
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Recreates the screen, e.g. after the language or theme changed. */
    public void reload() {
        recreate();
    }

    /** Called by a fragment that the screen hosts as a child step of another screen. */
    public void setChildScreen(boolean childScreen) {
        this.childScreen = childScreen;
    }

    public void navigateBack() {
        onBackPressed();
    }

    /** The fragment shown in the container, or null. */
    public Fragment getCurrentFragment() {
        Integer containerId = getContainerId();
        if (containerId == null) return null;
        return getSupportFragmentManager().findFragmentById(containerId);
    }

    /**
     * Shows the fragment in the container in place of the current one; with addToBackStack, Back
     * returns to the previous one.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack, boolean animate) {
        Integer containerId = getContainerId();
        if (containerId == null || !isActive()) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
        }
        transaction.replace(containerId, fragment, fragment.getClass().getName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment fragment) {
        replaceFragment(fragment, false, false);
    }

    /** The same call for callers that pass the activity and a defaults mask (the mask is unused). */
    public static void replaceFragment(ActivityBase activity, Fragment fragment, boolean addToBackStack, boolean animate, int mask, Object unused) {
        activity.replaceFragment(fragment, addToBackStack, animate);
    }

    /** Shows the fragment on top of the current one; Back returns to the previous one. */
    public void pushFragment(Fragment fragment) {
        replaceFragment(fragment, getCurrentFragment() != null, true);
    }

    /** Goes back one fragment; with none left, closes the screen. */
    public void popFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }
}
