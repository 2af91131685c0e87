/*
 * Binding for a layout with no variables or binding expressions: it captures a title text view and
 * two linear layouts, and its single dirty bit exists only so the first pass has something to
 * clear.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.elnefen.alert2me.R;

public class PairBinding extends FormBaseBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two views are found by id, in slots 1 and 2; with the root in slot 0, mapBindings needs
        // 3 slots.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bindb_id_0272, 1);
        sViewsWithIds.put(R.id.bindb_id_04d7, 2);
    }

    private long mDirtyFlags = -1L;

    public PairBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 3,
                        sIncludes, sViewsWithIds));
    }

    private PairBinding(
            DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 0 means no observable slots, so onFieldChange never sees a change. The root in slot
        // 0 becomes actionButtonTwo and slot 1 becomes actionButtonOne.
        super(
                bindingComponent, root, 0,
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[0],
                (AppCompatTextView) bindings[2]);
        // Only actionButtonTwo, the root view, has its tag cleared before setRootTag attaches this
        // binding to it.
        this.actionButtonTwo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough: it is set here, cleared by executeBindings, and
            // hasPendingBindings reports true in between.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, @Nullable Object object,
            int localFieldId1) {
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object object) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flag.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
