/*
 * Maps the list screen's views and accepts a CategoryViewModel through setVariable or
 * setViewModel. Only the root carries a binding tag; the list and both labels are found by id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.elnefen.alert2me.R;

import alert.CategoryViewModel;
import com.elnefen.alert2me.BR;

public class ListLayoutBinding extends ListBindingBase {

    private static final IncludedLayouts includes;

    private static final SparseIntArray viewIdMap;

    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        // The ids map to slots 1 to 3, which the constructor reads; slot 0 is the root.
        viewIdMap.put(R.id.emptyLabel, 1);
        viewIdMap.put(R.id.infoLabel, 2);
        viewIdMap.put(R.id.list, 3);
    }

    public ListLayoutBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, includes, viewIdMap));
    }

    private ListLayoutBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 1, (ListView) bindings[3], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 marks a full invalidation; bit 1 is set by onViewModelDirty.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only local field, matching the count of 1 passed to the
                // superclass.
                return onViewModelDirty((CategoryViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((CategoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CategoryViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    private boolean onViewModelDirty(CategoryViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bits is what makes hasPendingBindings report false after a pass.
            this.dirtyFlags = 0;
        }
    }
}
