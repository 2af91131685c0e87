/*
 * Binding for a radio item with a LinearLayout root, a radio button and a label; it has no
 * variables or expressions, so a binding pass does nothing but clear its dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.elnefen.alert2me.R;

public class RadioItemBinding extends RadioBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The radio button and label are found by id in slots 1 and 2; the root is slot 0, giving
        // the 3 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bindb_id_0351, 1);
        sViewsWithIds.put(R.id.bindb_id_0474, 2);
    }

    /**
     * Kept here because the base class does not hold the root; it is used to clear the root's tag.
     */
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public RadioItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(
                bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RadioItemBinding(
        DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // 0 observable slots, so no field change ever reaches onFieldChange.
        super(
            bindingComponent, root, 0,
            (RadioButton) bindings[1],
            (AppCompatTextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's plain tag is cleared; setRootTag then attaches this binding to it.
        this.rootLayout.setTag(null);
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
            // Set to 1 so hasPendingBindings reports true until the next pass clears it.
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
        // With nothing to bind, a pass only clears the flag.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
