/*
 * Walks the dialog layout once and keeps the root LinearLayout and four id'd views in public
 * fields, for the inflating code to fill and wire up. No variable or observable is bound, so the
 * dirty flag only says whether a requested rebind has run. The constructor leaves the flag set and
 * executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;

/**
 * Binding for layout/layout_custom_dialog. Dialog with a title, a message and cancel and accept
 * buttons. The views are filled by the code that inflates it, so no variable is bound.
 */
public class CustomDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 go to the title, message, cancel and accept views in that order; slot 0 is kept
     * for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.messageText, 2);
        sViewsWithIds.put(R.id.cancelButton, 3);
        sViewsWithIds.put(R.id.acceptButton, 4);
    }

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final AppCompatButton acceptButton;

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public CustomDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the array length: the root plus four id'd views. A smaller size would put the
        // indexes read in the private constructor out of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CustomDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view class declared in the layout, or construction throws
        // ClassCastException.
        this.titleText = (AppCompatTextView) bindings[1];
        this.messageText = (AppCompatTextView) bindings[2];
        this.cancelButton = (AppCompatButton) bindings[3];
        this.acceptButton = (AppCompatButton) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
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
            // Narrows the -1 from the field initialiser to a single bit, then asks the framework
            // to schedule a binding pass.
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
