/*
 * Binds a scrolling content layout that takes a ContentViewModel. The constructor maps seven
 * views, passes six to the superclass and keeps the NestedScrollView root. invalidateAll sets bit
 * 2, a whole-object change on slot 0 sets bit 1, and executeBindings clears both without applying
 * anything to the views. setVariable routes BR.viewModel to setModel, which writes only the
 * inherited mViewModel field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.content.ContentViewModel;
import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;

public class ScrollContentBinding extends ButtonPanelBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final NestedScrollView scrollView;
    private long dirtyFlags;

    static {
        includes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // These ids fill indices 1 to 6 and index 0 is the root, which gives the 7 passed to
        // mapBindings.
        sparseIntArray.put(R.id.bindb_id_0474, 1);
        sparseIntArray.put(R.id.bindb_id_01d8, 2);
        sparseIntArray.put(R.id.bindb_id_048f, 3);
        sparseIntArray.put(R.id.bindb_id_048e, 4);
        sparseIntArray.put(R.id.bindb_id_00a8, 5);
        sparseIntArray.put(R.id.bindb_id_0483, 6);
    }

    public ScrollContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private ScrollContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the single slot 0 that onFieldChange maps to the view
        // model.
        super(bindingComponent, root, 1, (AppCompatButton) bindings[5], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Overwrites the -1 just set with 2, so the binding reports pending work until its first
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((ContentViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModel(ContentViewModel viewModel, int fieldId) {
        // Only a whole-object change counts. A per-property notification returns false and leaves
        // the flags untouched.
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
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel:
                // Any id other than BR.viewModel falls to the default branch and returns false,
                // telling the caller this layout has no such variable.
                setModel((ContentViewModel) value);
                return variableSet;
            default:
                variableSet = false;
                return variableSet;
        }
    }

    public void setModel(ContentViewModel viewModel) {
        // Only stores the value: no slot is registered, no bit is set and no rebind is requested
        // here.
        this.mViewModel = viewModel;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
