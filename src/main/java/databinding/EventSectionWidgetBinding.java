/*
 * Walks the section layout once and keeps its two id'd views, the text above the list and the list
 * itself, in public fields for the caller to fill; the root is only tagged. No variable is bound,
 * so the dirty flag just tracks whether a requested rebind pass has run.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnefen.alert2me.R;

/**
 * Binding for layout/item_event_section_widget: a widget section's list and the text shown above
 * it (AlertItem fills both). No variable is bound.
 */
public class EventSectionWidgetBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two ids take slots 1 and 2; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.emptyText, 1);
        sViewsWithIds.put(R.id.list, 2);
    }

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final RecyclerView list;

    private long mDirtyFlags = -1L;

    public EventSectionWidgetBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root, emptyText and list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EventSectionWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.emptyText = (AppCompatTextView) bindings[1];
        this.list = (RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view after the root's own tag has been cleared.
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
        // Always false, since this binding accepts no variable id.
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
