/*
 * Binds a layout that holds a RecyclerView inside a linear layout and has no variables or
 * observables. The binding only maps the two views to fields, and its rebind pass does nothing but
 * clear the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnefen.alert2me.R;

public class RecyclerItemBinding extends RecyclerBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The RecyclerView is found by id in slot 1; slot 0 is the tagged root container.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    private long mDirtyFlags = -1L;

    public RecyclerItemBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    private RecyclerItemBinding(DataBindingComponent component, View root, Object[] objects) {
        // Zero observable slots are declared, so no field change can ever reach onFieldChange.
        super(component, root, 0, (LinearLayout) objects[0], (RecyclerView) objects[1]);
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object varValue, int bindingId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {

        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all the pass does, so hasPendingBindings turns false after the
            // first pass.
            this.mDirtyFlags = 0L;
        }
    }
}
