/*
 * Binding for a radio row whose root is a RelativeLayout: it finds the radio button and label by
 * id and passes them, with the root, to RadioItemBaseBinding. No values are bound, so each pass
 * only clears its dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.elnefen.alert2me.R;

public class RadioRowBinding extends RadioItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The radio button and label sit in slots 1 and 2; the root is slot 0, hence 3 slots in
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bindb_id_0357, 1);
        sViewsWithIds.put(R.id.bindb_id_04db, 2);
    }

    private long mDirtyFlags = -1L;

    public RadioRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 3, sIncludes, sViewsWithIds
                )
        );
    }

    private RadioRowBinding(
            DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The root from slot 0 is the middle argument; the base class exposes it as rootLayout,
        // which the next line uses.
        super(
                bindingComponent, root, 0,
                (AppCompatRadioButton) bindings[1],
                (RelativeLayout) bindings[0],
                (AppCompatTextView) bindings[2]
        );
        // The root's plain tag is cleared before setRootTag attaches this binding to it.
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
            // A single bit keeps hasPendingBindings true until executeBindings clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, @Nullable Object object,
            int localFieldId1) {
        // The super call passes 0 observable slots, so there is never a field change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object object) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // A pass has nothing to apply and only resets the flag.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
