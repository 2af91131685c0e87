/*
 * Holds references to a button-group layout's image, flexbox row and yes button, with nothing to
 * bind. There are no variables or observables, so executeBindings only clears the dirty flag.
 * setVariable reports every id as accepted without storing anything, and onFieldChange never
 * reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.elnefen.alert2me.R;

public class ButtonGroupBinding extends BaseFlexBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_tracker, 1);
        sViewsWithIds.put(R.id.layout_option_first, 2);
        sViewsWithIds.put(R.id.btn_yes, 3);
    }

    private long dirtyFlags = -1;

    public ButtonGroupBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private ButtonGroupBinding(DataBindingComponent component, View view, Object[] vararg) {
        // The 0 means no observable slots. Slot 0, the root, is handed to the base as its
        // LinearLayout.
        super(component, view, 0, ((AppCompatButton) vararg[3]), ((FlexboxLayout) vararg[2]), ((AppCompatImageView) vararg[1]),
                ((LinearLayout) vararg[0]));
        // footerLayout is the root here, so its tag is cleared before setRootTag stores the
        // binding tag on it.
        footerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used. It keeps hasPendingBindings true until executeBindings
            // runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
