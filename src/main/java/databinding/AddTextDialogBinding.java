/*
 * Maps the text dialog layout's root and five id'd views in one walk of the tree and hands the
 * five to SearchBinding's constructor. No variable or observable field is bound, so the dirty flag
 * only records whether a requested rebind pass has run. The constructor ends by marking a pass
 * pending, and executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SearchBinding;

import com.elnefen.alert2me.R;

/**
 * Binding for layout/add_text_dialog, the photo editor's text dialog (TextEditDialog reads its
 * views through SearchBinding). No variable is bound.
 */
public class AddTextDialogBinding extends SearchBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id is keyed to its slot in the bindings array; slot 0 is the root, so the ids start at
     * 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.add_text_container, 1);
        sViewsWithIds.put(R.id.add_text_done, 2);
        sViewsWithIds.put(R.id.add_text_edit_text, 3);
        sViewsWithIds.put(R.id.add_text_cancel, 4);
        sViewsWithIds.put(R.id.add_text_color_picker, 5);
    }

    private long mDirtyFlags = -1L;

    public AddTextDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the array length: the root plus the five id'd views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AddTextDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class used in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (AppCompatTextView) bindings[2],
                (AppCompatEditText) bindings[3], (AppCompatImageView) bindings[4], (RecyclerView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false because this binding accepts no variable id, which tells the caller
        // nothing was set.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the pending flags.
            mDirtyFlags = 0;
        }
    }
}
