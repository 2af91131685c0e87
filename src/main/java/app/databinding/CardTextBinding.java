/*
 * Binds a card layout with three text views and no variables or observed values, so a binding pass
 * has nothing to apply and only clears the dirty mask. The text views are found by id and passed
 * to the superclass, and this class keeps the card root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;

public class CardTextBinding extends ThreeLabelBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        includes = null;
        viewIds = new SparseIntArray();
        // Slots 1 to 3 come from these ids, and slot 0, the card root, comes from its binding tag.
        viewIds.put(R.id.leftTextView, 1);
        viewIds.put(R.id.firstTextView, 2);
        viewIds.put(R.id.secondTextView, 3);
    }

    private final androidx.cardview.widget.CardView cardView;

    public CardTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private CardTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed local fields. The text views go in the order firstTextView,
        // secondTextView, then leftTextView, which is the order of the superclass parameters
        // rather than the order of the slots.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single bit marks a full rebind, and executeBindings clears it without touching
            // any view.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // one bit per observed field, the highest bit for a full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
