/*
 * Maps fragment_legends onto the view fields that DetailContentBinding declares, and drives the
 * included action-bar header. The constructor fills a 22-slot array through mapBindings and hands
 * slots 1 to 21 to the superclass in a fixed order. It then links the header as a contained
 * binding. Pending checks, invalidation and each pass are relayed to the header. The view model
 * can be set, but no view reads it here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;

import app.databinding.DetailContentBinding;
import app.databinding.ItemHeaderBinding;
import app.main.HomeViewModel;
import com.elnefen.alert2me.BR;

/**
 * Binding for layout/fragment_legends, the legend (AboutUsFragment), which reads its views through
 * DetailContentBinding. The layout binds no expression of its own: a pass binds the included
 * header only.
 */
public class LegendsBinding extends DetailContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // slot 0 the root, slot 1 the header included under it, slots 2 to 21 found by id
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // mapBindings stores the included layout's binding object in slot 1, which is why that
        // slot is cast to ItemHeaderBinding below.
        sIncludes.setIncludes(0, new String[]{"layout_action_bar"}, new int[]{1}, new int[]{R.layout.layout_action_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.legend_confirm, 2);
        sViewsWithIds.put(R.id.legend_agree, 3);
        sViewsWithIds.put(R.id.legend_card, 4);
        sViewsWithIds.put(R.id.legend_first_row, 5);
        sViewsWithIds.put(R.id.legend_second_row, 6);
        sViewsWithIds.put(R.id.legend_third_row, 7);
        sViewsWithIds.put(R.id.legend_scroll, 8);
        sViewsWithIds.put(R.id.legend_title, 9);
        sViewsWithIds.put(R.id.legend_subtitle, 10);
        sViewsWithIds.put(R.id.legend_value, 11);
        sViewsWithIds.put(R.id.legend_price, 12);
        sViewsWithIds.put(R.id.legend_discount, 13);
        sViewsWithIds.put(R.id.legend_total, 14);
        sViewsWithIds.put(R.id.legend_date, 15);
        sViewsWithIds.put(R.id.legend_time, 16);
        sViewsWithIds.put(R.id.legend_address, 17);
        sViewsWithIds.put(R.id.legend_phone, 18);
        sViewsWithIds.put(R.id.legend_email, 19);
        sViewsWithIds.put(R.id.legend_note, 20);
        sViewsWithIds.put(R.id.legend_container, 21);
    }

    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public LegendsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private LegendsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the superclass constructor. A swapped slot either throws
        // ClassCastException when the binding is created, or, where the types match as in slots 9
        // to 20, silently hands a view to the wrong field.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[2], (AppCompatCheckBox) bindings[3],
                (CardView) bindings[4], (ItemHeaderBinding) bindings[1], (LinearLayout) bindings[5],
                (LinearLayout) bindings[6], (LinearLayout) bindings[7], (NestedScrollView) bindings[8],
                (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[17],
                (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[20],
                (LinearLayout) bindings[21]);
        // Registers the header as part of this binding, so it rebinds and follows the lifecycle
        // owner together with it.
        setContainedBinding(this.headerBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked under the lock and the header outside it; either being dirty
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return headerBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The header is invalidated too, so a full refresh here also refreshes the included action
        // bar.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // Stores the model without marking anything dirty or requesting a rebind, since no
            // pass reads it. Any other variable id is refused with false.
            this.viewModel = (HomeViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the header as part of this pass.
        executeBindingsOn(headerBinding);
    }
}
