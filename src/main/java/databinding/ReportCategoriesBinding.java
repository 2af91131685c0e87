/*
 * Fills the thumbnail and caption fields that ImageTextBinding declares from the item layout, and
 * leaves all content to the code that inflates it. The constructor maps three slots, clears the
 * root's tag, and schedules one pass that only resets its flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;

/**
 * Binding for layout/item_report_categories: the category's thumbnail and caption
 * (ReportCategoriesFragment reads it as ImageTextBinding); no variable is bound.
 */
public class ReportCategoriesBinding extends app.databinding.ImageTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so the ids start at 1: thumbnail in slot 1, caption in slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.thumbnail, 1);
        sViewsWithIds.put(R.id.caption, 2);
    }

    private long mDirtyFlags = -1L;

    public ReportCategoriesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ReportCategoriesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the superclass constructor: slot 1 as the image view, slot 2 as the
        // text view. A layout change that alters either view's type makes its cast fail when the
        // binding is created.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (TextView) bindings[2]);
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
