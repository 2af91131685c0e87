/*
 * Binds a RelativeLayout holding a RecyclerView to an EventDetailViewModel and feeds the model's
 * timeline items to the list through the binding component's ViewBindingAdapters. setViewModel
 * registers the model in observable slot 0 and sets dirty bit 0x1, while invalidateAll sets bit
 * 0x2. executeBindings snapshots and clears the mask under the lock. If either bit was set, it
 * reads getTimelineItems and hands the result to setAdapter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.event.sections.EventDetailViewModel;
import app.event.sections.AlertItem;
import app.image.ViewBindingAdapters;
import com.elnefen.alert2me.BR;

public class ListFooterBinding extends RecyclerBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ListFooterBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped, the root at 0 and the list at 1. With no id map, both are located
        // by their binding tags, which the setTag(null) calls below then clear.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            );
        // Fails at construction when no DataBindingComponent was supplied, since executeBindings
        // calls its getViewBindingAdapters.
        this.ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private boolean onChangeViewModel(EventDetailViewModel ViewModel, int fieldId) {
        // Only BR._all counts. For example, a whole-model notification sets bit 0x1 so the next
        // pass re-reads the items, while a single-property notification returns false and leaves
        // the list alone.
        switch (fieldId) {
            case BR._all:
                synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int bindingLocalVarId, Object bindingLocalVarObj, int fieldId) {
        switch (bindingLocalVarId) {
            case 0 :
                return onChangeViewModel((EventDetailViewModel) bindingLocalVarObj, fieldId); 
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EventDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(EventDetailViewModel ViewModel) {
        // Moves the slot 0 change listener from any previous model to this one; passing null
        // unregisters it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed, then schedules a
        // rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask inside the lock means a change arriving during the pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EventDetailViewModel viewModel = this.mViewModel;
        AlertItem timelineItemsViewModel = null;

        // A new view model or a full invalidation re-reads the items. With no view model, setAdapter
        // receives null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.timelineItems
                    timelineItemsViewModel = viewModel.getTimelineItems();
                }


                if ((dirtyFlags & 0x3L) != 0) {
                    this.mBindingComponent.getViewBindingAdapters().setAdapter(this.list, timelineItemsViewModel);
                }
        }
    }
}
