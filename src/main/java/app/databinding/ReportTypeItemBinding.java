/*
 * Finds a wheel row's top spacer, title and bottom spacer by id and exposes them as public final
 * fields. No variable is bound: setVariable refuses every id and onFieldChange reports nothing.
 * The dirty flags start at -1 and invalidateAll sets 0x1, so hasPendingBindings is true until the
 * first binding pass clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;

/**
 * Binding for a report type row of the type and distance wheels: the title between a top and a
 * bottom spacer view. The row's views are filled by ReportTypeViewHolder, so no variable is bound.
 */
public class ReportTypeItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot; slot 0 is the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topView, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.bottomView, 3);
    }

    /**
     * topView and bottomView are plain View, so any view type with those ids passes the cast.
     */
    @NonNull
    public final View topView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View bottomView;

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ReportTypeItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReportTypeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.topView = (View) bindings[1];
        this.titleText = (AppCompatTextView) bindings[2];
        this.bottomView = (View) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's binding tag now that mapBindings has found it.
        this.rootLayout.setTag(null);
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
        // The scheduled pass has nothing to write, but it clears the flags.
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
