package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.FormBinding;
import app.databinding.ItemHeaderBinding;

import com.elnefen.alert2me.R;

/**
 * Binding for layout/fragment_login: the e-mail and password inputs (two included
 * layout_edit_text), the validation bar (an included layout_action_bar), the country spinner and
 * the social sign-in buttons. The screen fills the included bindings itself, so no variable is
 * bound here; each pass only runs the included bindings.
 */
public class LoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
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

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.emailInput = (FormBinding) bindings[1];
        this.passwordInput = (FormBinding) bindings[2];
        this.validationLayout = (ItemHeaderBinding) bindings[3];
        this.countrySpinner = (AppCompatSpinner) bindings[4];
        this.facebookButton = (AppCompatImageView) bindings[5];
        this.googleButton = (AppCompatImageView) bindings[6];
        this.appleButton = (AppCompatImageView) bindings[7];
        this.twitterButton = (AppCompatImageView) bindings[8];
        this.otherLoginButton = (AppCompatTextView) bindings[9];
        setContainedBinding(this.emailInput);
        setContainedBinding(this.passwordInput);
        setContainedBinding(this.validationLayout);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0x1L;
        }
        emailInput.invalidateAll();
        passwordInput.invalidateAll();
        validationLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emailInput.setLifecycleOwner(lifecycleOwner);
        passwordInput.setLifecycleOwner(lifecycleOwner);
        validationLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(emailInput);
        executeBindingsOn(passwordInput);
        executeBindingsOn(validationLayout);
    }
}
