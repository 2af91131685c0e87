/*
 * Maps a countdown-style item layout onto typed fields of its base binding. The layout has day,
 * minute and second containers, value text views and a relative-time text view. The binding
 * declares no variables and registers no observables. Its only bound state is a single dirty bit,
 * which invalidateAll sets and executeBindings clears, so the views' contents are left to code
 * that sets them directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.customview.MRelativeTimeTextView;

public class RelativeTimeItemBinding extends RelativeTimeItemBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 8 are found by view id and slot 0 is the tagged root, so mapBindings is asked
        // for nine slots.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.countdownContainer, 2);
        sViewsWithIds.put(R.id.daysContainer, 3);
        sViewsWithIds.put(R.id.minContainer, 4);
        sViewsWithIds.put(R.id.minValue, 5);
        sViewsWithIds.put(R.id.secsContainer, 6);
        sViewsWithIds.put(R.id.secsValue, 7);
        sViewsWithIds.put(R.id.daysValue, 8);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public RelativeTimeItemBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    private RelativeTimeItemBinding(DataBindingComponent component, View root, Object[] objects) {
        // Slots are passed in the base class's parameter order, not slot order; slot 8, for
        // example, goes second as a CardView, and reordering them would cast the wrong view.
        super(component, root, 0, (RelativeLayout) objects[1], (CardView) objects[8], (RelativeLayout) objects[2], (LinearLayout) objects[3], (LinearLayout) objects[6], (MRelativeTimeTextView) objects[7], (androidx.appcompat.widget.AppCompatTextView) objects[5], (androidx.appcompat.widget.AppCompatTextView) objects[4]);

        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object varValue, int bindingId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        return handled;
    }

    @Override
    protected void executeBindings() {
        // With no variables there is nothing to apply; clearing the bit makes hasPendingBindings
        // false.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }
}
