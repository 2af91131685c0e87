/*
 * Binds a layout whose root is a single FrameLayout and accepts a DeviceRegistrationViewModel
 * under the viewModel variable id. Dirty state is a bit mask: 0x1 marks a view-model change
 * reported through observable slot 0, and 0x2 marks a full invalidation. The binding pass reads no
 * view-model data and writes no view. It only clears the mask, which keeps hasPendingBindings
 * false until the next invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.register.DeviceRegistrationViewModel;
import com.elnefen.alert2me.BR;

public class FrameBinding2 extends BaseFrameBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FrameBinding2(DataBindingComponent bindingComponent, View root) {
        // One slot is mapped: the root itself, with no includes and no id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FrameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[0]
            );
        // Clears the binding tag that mapBindings read from the root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private boolean onChangeViewModel(DeviceRegistrationViewModel ViewModel, int fieldId) {
        // Only BR._all, a whole-object change, marks the model dirty. A notification for a single
        // property returns false and triggers nothing.
        switch (fieldId) {
            case BR._all:
                synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int bindingLocalVarId, Object bindingLocalVarObj, int fieldId) {
        switch (bindingLocalVarId) {
            case 0 :
                return onChangeViewModel((DeviceRegistrationViewModel) bindingLocalVarObj, fieldId); 
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false, telling the caller the variable was not
        // taken.
        if (BR.viewModel == variableId) {
            setViewModel((DeviceRegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(DeviceRegistrationViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
