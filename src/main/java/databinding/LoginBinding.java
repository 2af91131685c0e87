/*
 * Connects the sign-in screen's views to a LoginViewModel. The constructor maps twelve slots,
 * three of them included layouts that become contained bindings, and prepares two click listeners
 * that route through onClick. Setting the view model registers it in observable slot 1.
 * executeBindings then reads the model's button-enabled flag, registers that flag in slot 0 and
 * writes the sign-in button's enabled state. Lifecycle owner, invalidation, pending checks and
 * every pass are passed on to the three included bindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.callback.ClickHandler;
import app.databinding.FormBinding;
import app.databinding.ItemHeaderBinding;
import app.register.LoginViewModel;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;

/**
 * Binding for layout/fragment_login: the e-mail and password inputs (two included
 * layout_edit_text), the validation bar (an included layout_action_bar), the country spinner and
 * the social sign-in buttons. The screen fills the included bindings itself; the view model
 * (variable 8) gives the sign-in button its enabled state and its click (onLoginClicked) and the
 * "forgot password" text its click (navigateToForgotPassword).
 */
public class LoginBinding extends ViewDataBinding implements ClickHandler.ClickCallback {
    /**
     * Twelve slots: 0 is the root, whose three includes fill slots 1 to 3, and slots 4 to 11 are
     * found by id through the table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[] {"layout_edit_text", "layout_edit_text", "layout_action_bar"},
            new int[] {1, 2, 3}, new int[] {R.layout.layout_edit_text, R.layout.layout_edit_text, R.layout.layout_action_bar});
        sViewsWithIds.put(R.id.countrySpinner, 4);
        sViewsWithIds.put(R.id.facebookButton, 5);
        sViewsWithIds.put(R.id.googleButton, 6);
        sViewsWithIds.put(R.id.appleButton, 7);
        sViewsWithIds.put(R.id.twitterButton, 8);
        sViewsWithIds.put(R.id.otherLoginButton, 9);
        sViewsWithIds.put(R.id.loginButton, 10);
        sViewsWithIds.put(R.id.forgotPasswordButton, 11);
    }

    @NonNull
    public final FormBinding emailInput;

    @NonNull
    public final FormBinding passwordInput;

    @NonNull
    public final ItemHeaderBinding validationLayout;

    @NonNull
    public final AppCompatSpinner countrySpinner;

    @NonNull
    public final AppCompatImageView facebookButton;

    @NonNull
    public final AppCompatImageView googleButton;

    @NonNull
    public final AppCompatImageView appleButton;

    @NonNull
    public final AppCompatImageView twitterButton;

    @NonNull
    public final AppCompatTextView otherLoginButton;

    @NonNull
    public final AppCompatButton loginButton;

    @NonNull
    public final AppCompatTextView forgotPasswordButton;

    @Nullable
    private LoginViewModel mViewModel;

    private final LinearLayout rootLayout;
    private final View.OnClickListener loginClick;
    private final View.OnClickListener forgotPasswordClick;
    // 0x1 the button's enabled flag, 0x2 the view model, 0x4 a full rebind
    private long mDirtyFlags = -1L;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the button-enabled flag, 1 for the view model itself.
        super(bindingComponent, root, 2);
        this.emailInput = (FormBinding) bindings[1];
        this.passwordInput = (FormBinding) bindings[2];
        this.validationLayout = (ItemHeaderBinding) bindings[3];
        this.countrySpinner = (AppCompatSpinner) bindings[4];
        this.facebookButton = (AppCompatImageView) bindings[5];
        this.googleButton = (AppCompatImageView) bindings[6];
        this.appleButton = (AppCompatImageView) bindings[7];
        this.twitterButton = (AppCompatImageView) bindings[8];
        this.otherLoginButton = (AppCompatTextView) bindings[9];
        this.loginButton = (AppCompatButton) bindings[10];
        this.forgotPasswordButton = (AppCompatTextView) bindings[11];
        // Each include is registered as contained, so it rebinds and takes the lifecycle owner
        // along with this binding.
        setContainedBinding(this.emailInput);
        setContainedBinding(this.passwordInput);
        setContainedBinding(this.validationLayout);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 tell onClick which control was tapped. The listeners are created once
        // and reused on every full rebind.
        this.loginClick = new ClickHandler(this, 1);
        this.forgotPasswordClick = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return emailInput.hasPendingBindings() || passwordInput.hasPendingBindings()
            || validationLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone stands for a full rebind. executeBindings treats it as also covering the
            // enabled flag, through the 0x7 mask.
            mDirtyFlags = 0x4L;
        }
        emailInput.invalidateAll();
        passwordInput.invalidateAll();
        validationLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included layouts observe lifecycle-aware data with the
        // same owner as the screen.
        emailInput.setLifecycleOwner(lifecycleOwner);
        passwordInput.setLifecycleOwner(lifecycleOwner);
        validationLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only changes reported as BR._all mark anything dirty. Slot 0 maps to 0x1 and every other
        // slot to 0x2, so a change in the view model itself makes the next pass re-read the
        // enabled flag.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable LoginViewModel viewModel) {
        // Re-registering slot 1 first drops the listener on any previous model and listens to the
        // new one; a null model only drops it.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's own viewModel property before scheduling the pass
        // that reads the new model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        LoginViewModel viewModel = mViewModel;
        // With no view model set, a tap does nothing. The local copy keeps a concurrent
        // setViewModel from changing the model between the check and the call.
        if (viewModel == null) {
            return;
        }
        // Id 1 is the sign-in button; any other id, here only 2, is the forgot-password text.
        if (sourceId == 1) {
            viewModel.onLoginClicked(view);
        } else {
            viewModel.navigateToForgotPassword();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        // Example: setViewModel leaves 0x2. That value passes 0x7, so the enabled flag is re-read
        // and re-registered, but it fails 0x4, so the listeners stay as they are. A null model or
        // a null flag leaves the button disabled.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean enabled = viewModel != null ? viewModel.getButtonEnabled() : null;
            updateRegistration(0, enabled);
            this.loginButton.setEnabled(enabled != null && enabled.get());
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are set only on a full rebind, which the constructor always triggers, so
            // each button gets its listener at creation.
            this.loginButton.setOnClickListener(loginClick);
            this.forgotPasswordButton.setOnClickListener(forgotPasswordClick);
        }
        executeBindingsOn(emailInput);
        executeBindingsOn(passwordInput);
        executeBindingsOn(validationLayout);
    }
}
