/*
 * Shows or hides the content layout from the view model's progress-visibility field and runs an
 * included layout_action_bar binding. Slot 0 holds the included binding, slot 1 the
 * ObservableField<Integer> and slot 2 the RegionHelpViewModel. onFieldChange maps them to dirty
 * bits 1, 2 and 4, and 8 is the full-refresh value. When the model is replaced or the field
 * notifies, executeBindings re-reads and re-registers the field, sets the visibility, and then
 * lets the included binding do its own pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.ui.help.region.RegionHelpViewModel;

public class RegionPickerBindingImpl extends RegionPickerBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(7);
        // The action bar binding sits at index 2 of the seven-slot array. The four ids put
        // secondText at 3, editText at 4, firstText at 5 and the RecyclerView at 6, as the
        // constructor casts them.
        sIncludes.setIncludes(0, new String[]{"layout_action_bar"}, new int[]{2}, new int[]{R.layout.layout_action_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bindb_id_04b9, 3);
        sViewsWithIds.put(R.id.bindb_id_014e, 4);
        sViewsWithIds.put(R.id.bindb_id_0481, 5);
        sViewsWithIds.put(R.id.bindb_id_039c, 6);
    }

    private final RelativeLayout rootLayout;
    /**
     * Bits: 1 included binding, 2 visibility field, 4 view model, 8 full refresh.
     */
    private long mDirtyFlags = -1L;

    public RegionPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RegionPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The content layout at index 1 is absent from the id map; it is found by its binding tag,
        // which is why its tag is cleared below.
        super(bindingComponent, root, 3, (AppCompatEditText) objects[4], (ItemHeaderBinding) objects[2], (LinearLayout) objects[1], (RecyclerView) objects[6], (AppCompatTextView) objects[5], (AppCompatTextView) objects[3]);
        setContainedBinding(this.actionBar);
        this.contentLayout.setTag(null);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeActionBar(ItemHeaderBinding actionBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(RegionHelpViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeVisibility(ObservableField<Integer> field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // A clean parent can still have a dirty action bar, so the child's state is checked as
        // well.
        return actionBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        // Propagates the full refresh so the action bar is redrawn together with this layout.
        this.actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeActionBar((ItemHeaderBinding) object, fieldId);
            case 1:
                return onChangeVisibility((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeViewModel((RegionHelpViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean dataBound = false;
        if (BR.viewModel == variableId) {
            dataBound = true;
            setViewModel((com.elnefen.alert2me.ui.help.region.RegionHelpViewModel) value);
        }
        return dataBound;
    }

    public void setViewModel(com.elnefen.alert2me.ui.help.region.RegionHelpViewModel viewModel) {
        // Slot 2 is re-registered first, so notifications from a replaced model stop arriving.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int contentVisibility = 0;
        com.elnefen.alert2me.ui.help.region.RegionHelpViewModel viewModel = this.viewModel;
        //noinspection PointlessBitwiseExpression
        if ((dirtyFlags & 0xeL) != 0L) {
            ObservableField<Integer> visibilityField = viewModel != null ? viewModel.getProgressVisibility() : null;
            updateRegistration(1, visibilityField);
            Integer visibility = visibilityField != null ? visibilityField.get() : null;
            // safeUnbox turns a null Integer into 0, so a missing model or an unset field leaves
            // the content layout at View.VISIBLE (0).
            contentVisibility = safeUnbox(visibility);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            this.contentLayout.setVisibility(contentVisibility);
        }
        // Runs after the visibility update, so the child binds in the same pass.
        executeBindingsOn(this.actionBar);
    }

}
