/*
 * Keeps a form screen, built from an included action bar and three included edit-text layouts, in
 * step with a RegisterViewModel. setRowViewModel stores the model and schedules a rebind, and
 * onFieldChange turns change notifications into bits of mDirtyFlags. executeBindings reads those
 * bits to enable the button from the model's password-form flag and to set the container's
 * visibility from its progress visibility value, then binds the four included layouts. Clicks on
 * the button and on the title text reach onClick, which calls validateEmailDomain or
 * resetAndShowLogin.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.register.RegisterViewModel;
import app.callback.ClickHandler;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.BR;

public class EditLocationBinding extends PriviNiaFormBaseBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView2;
    /**
     * Bits: 1 password-form flag, 2 first edit, 4 third edit, 8 action bar, 16 second edit, 32
     * progress visibility, 64 view model, and 128 set only by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // The root (slot 0) includes the action bar at slot 5, and the layout at slot 2 includes
        // three edit-text layouts at slots 6, 7 and 8; the views found by id take slots 9 to 15 of
        // the 16 that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[]{"layout_action_bar"}, new int[]{5}, new int[]{R.layout.layout_action_bar});
        String[] sIncludeFieldIds = {"layout_edit_text", "layout_edit_text", "layout_edit_text"};
        sIncludes.setIncludes(2, sIncludeFieldIds, new int[]{6, 7, 8}, new int[]{R.layout.layout_edit_text, R.layout.layout_edit_text, R.layout.layout_edit_text});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bindb_id_04b9, 9);
        sViewsWithIds.put(R.id.binda_id_0225, 10);
        sViewsWithIds.put(R.id.binda_id_0228, 11);
        sViewsWithIds.put(R.id.binda_id_0226, 12);
        sViewsWithIds.put(R.id.binda_id_0224, 13);
        sViewsWithIds.put(R.id.binda_id_0227, 14);
        sViewsWithIds.put(R.id.binda_id_04fa, 15);
    }

    public EditLocationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private EditLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 7 local observed fields matches slots 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7,
                (AppCompatButton) bindings[3],
                (AppCompatTextView) bindings[4],
                (AppCompatImageView) bindings[13],
                (AppCompatImageView) bindings[10],
                (AppCompatImageView) bindings[12],
                (AppCompatImageView) bindings[14],
                (AppCompatImageView) bindings[11],
                (ItemHeaderBinding) bindings[5],
                (FormBinding) bindings[6],
                (FormBinding) bindings[7],
                (FormBinding) bindings[8],
                (LinearLayout) bindings[1],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[15]);
        this.button.setTag(null);
        this.titleText.setTag(null);
        // Marks each included binding as contained in this one, so their rebind requests go
        // through this binding.
        setContainedBinding(this.actionBar);
        setContainedBinding(this.firstEdit);
        setContainedBinding(this.secondEdit);
        setContainedBinding(this.thirdEdit);
        this.container.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Two handlers with source ids 1 and 2; onClick switches on these ids.
        this.mCallback13 = new ClickHandler(this, 1);
        this.mCallback14 = new ClickHandler(this, 2);
        invalidateAll();
    }

    /**
     * Like the other onChange handlers, this one reacts only to BR._all, setting its own bit and
     * returning true; other field ids are ignored.
     */
    private boolean onChangeActionBar(ItemHeaderBinding boundItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondField(FormBinding boundItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstField(FormBinding boundItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThirdField(FormBinding boundItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRowViewModel(RegisterViewModel boundItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(ObservableBoolean boundItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibility(ObservableField<Integer> boundItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in any included layout also counts, so this binding reports true while a
        // child still has dirty bits even when its own flags are clear.
        if (this.actionBar.hasPendingBindings()) {
            return true;
        }
        if (this.firstEdit.hasPendingBindings()) {
            return true;
        }
        if (this.secondEdit.hasPendingBindings()) {
            return true;
        }
        return this.thirdEdit.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }
        // A full invalidation also invalidates every included layout, so all five bindings
        // recompute on the next pass.
        this.actionBar.invalidateAll();
        this.firstEdit.invalidateAll();
        this.secondEdit.invalidateAll();
        this.thirdEdit.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot order differs from the field order: slot 1 is the first edit, 2 the third and 4 the
        // second.
        switch (localFieldId) {
            case 0:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeFirstField((FormBinding) object, fieldId);
            case 2:
                return onChangeThirdField((FormBinding) object, fieldId);
            case 3:
                return onChangeActionBar((ItemHeaderBinding) object, fieldId);
            case 4:
                return onChangeSecondField((FormBinding) object, fieldId);
            case 5:
                return onChangeVisibility((ObservableField<Integer>) object, fieldId);
            case 6:
                return onChangeRowViewModel((RegisterViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        RegisterViewModel rowViewModel11;
        // Source id 1 comes from the button and 2 from the title text; with no view model set,
        // either click does nothing.
        switch (sourceId) {
            case 1:
                rowViewModel11 = this.viewModel;
                if (rowViewModel11 != null) {
                    rowViewModel11.validateEmailDomain();
                }
                break;
            case 2:
                rowViewModel11 = this.viewModel;
                if (rowViewModel11 != null) {
                    rowViewModel11.resetAndShowLogin();
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is bound, and it is routed to setRowViewModel.
        if (BR.viewModel == variableId) {
            setRowViewModel((RegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRowViewModel(RegisterViewModel rowViewModel) {
        // Moves slot 6's listener to the new model; setting bit 64 then refreshes both the button
        // state and the container visibility.
        updateRegistration(6, rowViewModel);
        this.viewModel = rowViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean buttonEnabled12 = false;
        RegisterViewModel rowViewModel = this.viewModel;
        int loginProgressVisibility10 = 0;
        // 225 is 128|64|32|1, 193 (128|64|1) refreshes the button and 224 (128|64|32) the
        // container. For example, a change to the progress value alone gives 32, which passes 225
        // and 224 but not 193, so only the container visibility is set.
        if ((dirtyFlags & 225L) != 0) {
            if ((dirtyFlags & 193L) != 0) {
                ObservableBoolean passwordFormValid10 = null;
                if (rowViewModel != null) {
                    passwordFormValid10 = rowViewModel.getPasswordFormValid();
                }
                // Re-registered on each pass so a replaced flag object is observed; with no model
                // the button ends up disabled because buttonEnabled12 stays false.
                updateRegistration(0, passwordFormValid10);
                if (passwordFormValid10 != null) {
                    buttonEnabled12 = passwordFormValid10.get();
                }
            }
            if ((dirtyFlags & 224L) != 0) {
                ObservableField<Integer> loginProgressVisibility11 = null;
                if (rowViewModel != null) {
                    loginProgressVisibility11 = rowViewModel.getProgressVisibility();
                }
                updateRegistration(5, loginProgressVisibility11);
                Integer loginProgressVisibility12 = loginProgressVisibility11 != null ? (Integer) loginProgressVisibility11.get() : null;
                // A missing progress value unboxes to 0, which as a visibility is View.VISIBLE.
                loginProgressVisibility10 = ViewDataBinding.safeUnbox(loginProgressVisibility12);
            }
        }
        if ((dirtyFlags & 193L) != 0) {
            this.button.setEnabled(buttonEnabled12);
        }
        // Listeners are attached only on a full invalidation (bit 128).
        if ((dirtyFlags & 128) != 0) {
            this.button.setOnClickListener(this.mCallback13);
            this.titleText.setOnClickListener(this.mCallback14);
        }
        if ((dirtyFlags & 224L) != 0) {
            this.container.setVisibility(loginProgressVisibility10);
        }
        // The included layouts are bound after this binding's own views on every pass.
        executeBindingsOn(this.actionBar);
        executeBindingsOn(this.firstEdit);
        executeBindingsOn(this.secondEdit);
        executeBindingsOn(this.thirdEdit);
    }
}
