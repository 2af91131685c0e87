/*
 * Wraps a layout whose views are only looked up, never bound to data: the constructor maps eight
 * views by id and passes them to PriviNiaCardBinding with no observed fields, and the binding
 * cycle just clears its dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elnefen.alert2me.autocomplete.AutoCompleteLocation;
import com.elnefen.alert2me.R;

public class PriviNiaSearchBinding extends PriviNiaCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 1 to 8; the root is slot 0 of the 9 slots that mapBindings
        // fills.
        sViewsWithIds.put(R.id.bindb_id_0274, 1);
        sViewsWithIds.put(R.id.bindb_id_04b9, 2);
        sViewsWithIds.put(R.id.bindb_id_0384, 3);
        sViewsWithIds.put(R.id.bindb_id_014f, 4);
        sViewsWithIds.put(R.id.bindb_id_0471, 5);
        sViewsWithIds.put(R.id.bindb_id_00ba, 6);
        sViewsWithIds.put(R.id.bindb_id_0098, 7);
        sViewsWithIds.put(R.id.bindb_id_0175, 8);
    }

    public PriviNiaSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PriviNiaSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatButton) bindings[7],
                (CardView) bindings[6],
                (AutoCompleteLocation) bindings[4],
                (FloatingActionButton) bindings[8],
                (LinearLayout) bindings[1],
                (RelativeLayout) bindings[3],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[2]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only marks that a pass is pending; executeBindings clears it without touching
            // any view.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing; no view reads a variable.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
