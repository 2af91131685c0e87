/*
 * Static binding for a layout of two text views. The views with ids title_text and value_text land
 * in slots 1 and 2 and are handed to the superclass, while the root LinearLayout in slot 0 stays
 * here. The dirty flag only tracks whether invalidateAll() has run since the last pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.elnefen.alert2me.R;

/**
 * Nothing is observed or bound here. There are zero observer slots, V never reports a change, and
 * executeBindings() only clears the flags.
 */
public class TextPairBinding extends TwoTextBinding2 {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.title_text, 1);
        VIEW_IDS.put(R.id.value_text, 2);
    }

    private final LinearLayout pairLayout;
    private long dirtyFlags = -1L;

    public TextPairBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: the root plus the two id-mapped views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, INCLUDES, VIEW_IDS));
    }

    private TextPairBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (AppCompatTextView) objArr[1], (AppCompatTextView) objArr[2]);

        pairLayout = (LinearLayout) objArr[0];
        pairLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 keeps hasPendingBindings() true until executeBindings() clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Reports every variable id as accepted though it stores nothing, so a caller setting any
        // variable sees success.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
