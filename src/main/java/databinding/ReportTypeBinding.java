package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ItemHeaderBinding;
import app.databinding.ListHeaderBinding;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;

/**
 * Binding for layout/fragment_report_type, the report category screen: an included action bar over
 * a label row and the container the category rows are added to. ReportCategoriesFragment fills the
 * views and binds the action bar itself, so no variable is bound here. Dirty bits: 1 header, 2 full
 * rebind.
 */
public class ReportTypeBinding extends ListHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root view (slot 0) includes layout_action_bar; that layout's binding goes into slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_action_bar"}, new int[]{1}, new int[]{R.layout.layout_action_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.labelRow, 2);
        sViewsWithIds.put(R.id.labelText, 3);
        sViewsWithIds.put(R.id.categoryContainer, 4);
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ReportTypeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ReportTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ItemHeaderBinding) bindings[1], (LinearLayout) bindings[4],
                (RelativeLayout) bindings[2], (AppCompatTextView) bindings[3]);
        // Registers the included binding as a child, and executeBindings below runs its pending
        // work.
        setContainedBinding(this.headerView);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Pending work in the header also counts as pending here.
        return this.headerView.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        this.headerView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing of this layout's own is bound, so a pass only clears the pending flags.
            mDirtyFlags = 0;
        }
        // Lets the included header run its own pending bindings.
        executeBindingsOn(this.headerView);
    }
}
