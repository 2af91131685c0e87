/*
 * Finds the progress dialog's bar, message and title by id and passes them to the parent's
 * constructor. No variable or expression is bound, so the binding keeps no dirty flags.
 * hasPendingBindings is always false, executeBindings does nothing, and setVariable refuses every
 * id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;

/**
 * Binding for layout/progress_dialog (DialogHelper.showProgressDialog): the progress bar, message
 * and title are found by id; no variable is bound, the callers set the views themselves.
 */
public class ProgressDialogBindingImpl extends ProgressDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.messageText, 2);
        sViewsWithIds.put(R.id.titleText, 3);
    }

    public ProgressDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and the three ids above at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProgressDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange never has a change to report.
        super(bindingComponent, root, 0, (ProgressBar) bindings[1], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only schedules a pass; since executeBindings is empty, the pass changes nothing.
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
    }
}
