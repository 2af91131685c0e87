/*
 * Binds a form with a submit button to a ForgotPasswordViewModel. The view model's email-enabled
 * flag enables the button, its progress-visibility value sets the button layout's visibility, and
 * button taps go to requestPasswordReset. Two included layouts, an action bar and an edit-text
 * form, are held as contained bindings, and pending checks, invalidation and each binding pass
 * reach both. Bits: 1 action bar include, 2 enabled flag, 4 form include, 8 progress visibility,
 * 0x10 view model, 0x20 full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;

import app.search.ForgotPasswordViewModel;
import app.callback.ClickHandler;
import com.elnefen.alert2me.BR;

public class SubmitBarBinding extends ButtonBarBinding implements ClickHandler.ClickCallback {
    /**
     * Eight slots, matching the count passed to mapBindings below.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots 4 and 5 hold the includes rooted at views 0 and 2. The constructor casts slot 4 to
        // ItemHeaderBinding and slot 5 to FormBinding.
        int[] iArr = new int[]{5};
        INCLUDES.setIncludes(0, new String[]{"layout_action_bar"}, new int[]{4}, new int[]{R.layout.layout_action_bar});
        INCLUDES.setIncludes(2, new String[]{"layout_edit_text"}, iArr, new int[]{R.layout.layout_edit_text});
        // Views found only by id take slots 6 and 7, which the constructor passes on to the
        // superclass.
        VIEW_IDS.put(R.id.submit_button, 6);
        VIEW_IDS.put(R.id.validation_text, 7);
    }

    private final View.OnClickListener clickListener;

    private final LinearLayout container;

    private final LinearLayout footerLayout;

    private long dirtyFlags = -1L;

    public SubmitBarBinding(DataBindingComponent parentComponent, View root) {
        this(parentComponent, root, ViewDataBinding.mapBindings(parentComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    private SubmitBarBinding(DataBindingComponent parentComponent, View root, Object[] bindings) {
        // Five observer slots, matching cases 0 to 4 of onFieldChange; slots 0 and 2 of the view
        // array stay here as container and footerLayout.
        super(parentComponent, root, 5, (AppCompatButton) bindings[3], (FormBinding) bindings[5], (LinearLayout) bindings[1], (ItemHeaderBinding) bindings[4], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7]);

        this.submitButton.setTag(null);
        // Registering each include as contained ties it to this binding, so this binding's rebinds
        // reach it.
        setContainedBinding(this.footerInclude);
        this.buttonLayout.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.footerLayout = (LinearLayout) bindings[2];
        this.footerLayout.setTag(null);
        setContainedBinding(this.actionBarInclude);
        setRootTag(root);
        // Source id 1 returns in onClick, which ignores it because there is one clickable view.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    private boolean onEditTextChanged(FormBinding editTextLayoutBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onActionBarChanged(ItemHeaderBinding actionBarBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onViewModelChanged(ForgotPasswordViewModel forgotPasswordViewModel, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x10 is part of every mask in executeBindings(), so a whole-object view model
            // change refreshes both the enabled state and the visibility.
            this.dirtyFlags |= 0x10;
        }
        return true;
    }

    private boolean onEnabledChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onVisibleChanged(ObservableField observableValue, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts, even when this binding's own flags are zero.
        if (this.actionBarInclude.hasPendingBindings()) {
            return true;
        }
        if (this.footerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone selects every mask in executeBindings(), because each of 58, 50, 56 and 32 contains it.
            this.dirtyFlags = 0x20;
        }
        // The includes are invalidated too, since executeBindings() reaches them only through
        // executeBindingsOn.
        this.actionBarInclude.invalidateAll();
        this.footerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int mLocalFieldId, Object obj, int i) {
        switch (mLocalFieldId) {
            case 0:
                return onActionBarChanged((ItemHeaderBinding) obj, i);
            case 1:
                return onEnabledChanged((ObservableBoolean) obj, i);
            case 2:
                return onEditTextChanged((FormBinding) obj, i);
            case 3:
                return onVisibleChanged((ObservableField) obj, i);
            case 4:
                return onViewModelChanged((ForgotPasswordViewModel) obj, i);
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ForgotPasswordViewModel forgotPasswordViewModel = this.mViewModel;
        // With no view model the tap is dropped; the tapped view is passed on unchanged.
        if (forgotPasswordViewModel != null) {
            forgotPasswordViewModel.requestPasswordReset(callbackArg_0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((ForgotPasswordViewModel) value);
        return true;
    }

    public void setViewModel(ForgotPasswordViewModel forgotPasswordViewModel) {
        // Slot 4 and bit 0x10 match case 4 in onFieldChange; re-registering drops the observer on
        // the previous view model.
        updateRegistration(4, forgotPasswordViewModel);
        this.mViewModel = forgotPasswordViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        boolean is_canceled = false;
        int progress_visibility = 0;
        ForgotPasswordViewModel forgotPasswordViewModel;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        forgotPasswordViewModel = this.mViewModel;

        // Example: only the enabled flag changes, so flags is 2. Masks 58 and 50 hit and 56
        // misses, so only setEnabled runs and the visibility stays as it was. Bits 1 and 4 alone
        // hit no mask here; the includes rebind through executeBindingsOn at the end.
        if ((flags & 58) != 0) {
            if ((flags & 50) != 0) {
                ObservableBoolean is_canceled_flag = forgotPasswordViewModel != null ? forgotPasswordViewModel.getEmailEnabled() : null;
                updateRegistration(1, is_canceled_flag);
                // A null view model or flag yields false, which leaves the button disabled.
                is_canceled = is_canceled_flag != null ? is_canceled_flag.get() : false;
            }
            if ((flags & 56) != 0) {
                ObservableField progressVisibility = forgotPasswordViewModel != null ? forgotPasswordViewModel.getProgressVisibility() : null;
                updateRegistration(3, progressVisibility);
                Integer num = progressVisibility != null ? (Integer) progressVisibility.get() : null;

                // safeUnbox turns null into 0, which is View.VISIBLE, so a missing value shows the
                // layout.
                progress_visibility = safeUnbox(num);
            }
        }
        if ((50 & flags) != 0) {
            this.submitButton.setEnabled(is_canceled);
        }
        if ((32 & flags) != 0) {
            // The listener is attached only on a full rebind; it reads mViewModel at click time.
            this.submitButton.setOnClickListener(this.clickListener);
        }
        if ((56 & flags) != 0) {
            this.buttonLayout.setVisibility(progress_visibility);
        }
        // Runs on every pass, so changes inside the includes are applied even when this binding's
        // own masks miss.
        executeBindingsOn(this.actionBarInclude);
        executeBindingsOn(this.footerInclude);
    }


}
