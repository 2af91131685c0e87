/*
 * Ties a layout with an included action bar and a ViewPager to a HomeViewModel. setState stores
 * the model in priviNiaListener and marks it dirty, changes to the model or to its visibility
 * field set bits through onFieldChange, and executeBindings sets the container's visibility from
 * that field and then binds the included action bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.viewmodel.HomeViewModel;
import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;

public class ViewPagerLayoutBinding extends ContentBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    /**
     * Bits: 1 action bar, 2 visibility field, 4 the HomeViewModel, and 8 set only by
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // The root (slot 0) includes the action bar at slot 2; the two views found by id take
        // slots 3 and 4 of the 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        String[] sIncludeFieldIds = {"layout_action_bar"};
        int[] sIncludeIndexes = {2};
        sIncludes.setIncludes(0, sIncludeFieldIds, sIncludeIndexes, new int[]{R.layout.layout_action_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bindb_id_04b9, 3);
        sViewsWithIds.put(R.id.bindb_id_051a, 4);
    }

    public ViewPagerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewPagerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 the action bar, 1 the visibility field and 2 the model.
        super(bindingComponent, root, 3,
                (ItemHeaderBinding) bindings[2],
                (LinearLayout) bindings[1],
                (AppCompatTextView) bindings[3],
                (ViewPager) bindings[4]);
        // Marked as contained so the action bar's rebind requests go through this binding.
        setContainedBinding(this.actionBar);
        this.container.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeActionBar(ItemHeaderBinding boundItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibilityState(HomeViewModel boundItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveValue(ObservableField<Integer> boundItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included action bar also counts as pending here.
        return this.actionBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        // A full invalidation also refreshes the action bar.
        this.actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeActionBar((ItemHeaderBinding) object, fieldId);
            case 1:
                return onChangeLiveValue((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeVisibilityState((HomeViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The model is bound under BR.viewModel and passed to setState.
        if (BR.viewModel == variableId) {
            setState((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setState(HomeViewModel state) {
        // Moves slot 2's listener to the new model.
        updateRegistration(2, state);
        this.priviNiaListener = state;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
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
        int visibilityState = 0;
        HomeViewModel state = this.priviNiaListener;
        // 0xe is 2|4|8 and leaves out the action bar bit, so a change reported only by the header
        // (dirtyFlags 1) skips the visibility update and only binds the header below.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<Integer> visibilityState1 = null;
            if (state != null) {
                visibilityState1 = state.getVisibility();
            }
            // A null model or value unboxes to 0, which shows the container as View.VISIBLE.
            updateRegistration(1, visibilityState1);
            Integer state1 = visibilityState1 != null ? visibilityState1.get() : null;
            visibilityState = ViewDataBinding.safeUnbox(state1);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.container.setVisibility(visibilityState);
        }
        // Runs on every pass, after this binding's own view.
        executeBindingsOn(this.actionBar);
    }

}
