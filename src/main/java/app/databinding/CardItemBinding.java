/*
 * Binds a card layout that has no data variables. The constructor maps the card and its summary
 * text view, and after that the binding tracks only one dirty bit. invalidateAll sets the bit and
 * asks for a rebind, executeBindings clears it, and hasPendingBindings reports whether it is still
 * set; no field changes are observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;

public class CardItemBinding extends CardTextBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the bindings array is the view with id summary_text; slot 0 is the root card.
        sViewsWithIds.put(R.id.summary_text, 1);
    }
    // bit 0: full rebind
    private long mDirtyFlags = -1L;

    public CardItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array from the root, so the indices cast in the private
        // constructor must stay below 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields updateRegistration is never called here, so there is nothing for
        // onFieldChange to react to.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tag that mapBindings read to locate the card, leaving the tag free for other
        // code.
        this.card.setTag(null);
        setRootTag(root);
        // This raises the single full-rebind bit after card has its tag cleared.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, which includes the initial -1 before the
            // constructor's invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        return true;
    }

    @Override
    protected void executeBindings() {
        // This only clears the flag, so hasPendingBindings() turns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
