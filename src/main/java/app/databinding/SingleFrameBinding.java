/*
 * The layout consists only of its root FrameLayout, with no includes and no views found by id, so
 * mapBindings is asked for one view. State moves through the usual two-bit dirty-flag cycle, and
 * executeBindings clears the flags without touching the view. setVariable routes BR.viewModel to
 * setData, which only stores the object in the inherited dataContext field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.notification.NotificationViewModel;
import com.elnefen.alert2me.BR;

/**
 * Binding whose only view is the root FrameLayout. It holds a NotificationViewModel but binds
 * nothing from it.
 */
public class SingleFrameBinding extends FrameLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;

    static {
        includes = null;
        // Both are null because there are no includes and no views found by id; the root alone
        // fills index 0.
        viewsWithIds = null;
    }

    public SingleFrameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private SingleFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the NotificationViewModel slot handled in onFieldChange.
        super(bindingComponent, root, 1, (FrameLayout) bindings[0]);
        this.dirtyFlags = -1L;
        // Clears the root's tag before setRootTag marks the root as belonging to this binding.
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 above with 2, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means full rebind; bit 1 belongs to the NotificationViewModel field.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((NotificationViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeData(NotificationViewModel data, int fieldId) {
        // Only a whole-object change sets bit 1. Anything else returns false and schedules
        // nothing.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any id other than BR.viewModel returns false, telling the caller the variable is not
        // part of this layout.
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel:
                setData((NotificationViewModel) value);
                return variableSet;
            default:
                variableSet = false;
                return variableSet;
        }
    }

    public void setData(NotificationViewModel data) {
        // Only assigns the field: no slot registration, no flag bit and no rebind request, so
        // calling this alone leaves hasPendingBindings unchanged.
        this.dataContext = data;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
