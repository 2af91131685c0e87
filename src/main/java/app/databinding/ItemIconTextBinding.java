/*
 * Holds references to an item row's icon and two text views, with nothing bound to them. The
 * layout declares no variables or observables, so executeBindings only clears the dirty flag.
 * setVariable answers true for every id and stores nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;

public class ItemIconTextBinding extends BaseIconTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_icon, 1);
        sViewsWithIds.put(R.id.tv_label, 2);
        sViewsWithIds.put(R.id.tv_value, 3);
    }
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;

    public ItemIconTextBinding(DataBindingComponent component, View view) {
        // There are four slots: the root at 0 and the three views with ids at 1-3.
        this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private ItemIconTextBinding(DataBindingComponent component, View view, Object[] vararg) {
        // The 0 tells the base there are no observable slots, which matches onFieldChange always
        // returning false.
        super(component, view, 0, ((AppCompatImageView) vararg[3]), ((AppCompatTextView) vararg[2]), ((AppCompatTextView) vararg[1]));
        rootLayout = (RelativeLayout) vararg[0];
        // The root's tag is cleared before setRootTag so the binding tag ends up on the root.
        rootLayout.setTag(null);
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
            // clears it.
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
