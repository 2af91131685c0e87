/*
 * Binds a swipe-to-refresh list layout to a community view model. It hands the view model's event
 * adapter to the list and its refresh callback to the refresh layout, and shows or hides a title
 * text view from the view model's empty-state flag. A change arrives either through setViewModel
 * or through the empty-state observable registered in slot 1. Each change sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits and updates
 * only the views they cover: bit 1 is the view model, bit 2 the empty state and bit 4 a full
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.comment.EventListAdapter;
import app.community.CommunityViewModel;
import app.image.ViewBindingAdapters;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.util.extension.LoadMoreRecycleView;

public class LoadMoreListBinding extends LoadMoreListBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 4 is found by its view id; the other slots come from the layout's binding tags,
        // which is why mapBindings is asked for five slots.
        sViewsWithIds.put(R.id.titleView, 4);
    }

    private final androidx.appcompat.widget.AppCompatTextView titleView;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the
     * full-rebind bit 4.
     */
    private long mDirtyFlags = -1L;

    public LoadMoreListBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private LoadMoreListBinding(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 2, (RelativeLayout) objects[0], (LoadMoreRecycleView) objects[2], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) objects[1], (androidx.appcompat.widget.AppCompatTextView) objects[4]);
        // Fails at construction if no binding component was supplied, because executeBindings
        // reaches the ViewBindingAdapters methods through mBindingComponent.
        this.ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        // The tags mapBindings used to locate these views are cleared once the views are held in
        // fields.
        this.container.setTag(null);
        this.titleView = (androidx.appcompat.widget.AppCompatTextView) objects[3];
        this.titleView.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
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
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object varValue, int bindingId) {
        switch (index) {
            case 0:
                return this.onViewModelChanged((CommunityViewModel) varValue, bindingId);
            case 1:
                return this.onLoadingChanged((ObservableBoolean) varValue, bindingId);
            default:
                return false;
        }
    }

    private boolean onViewModelChanged(CommunityViewModel viewModel, int bindingId) {
        // Only whole-object notifications (BR._all) mark the view model dirty; a notification for
        // a single property id returns false and leaves the flags alone.
        if (bindingId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onLoadingChanged(ObservableBoolean observable, int bindingId) {
        if (bindingId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((CommunityViewModel) value);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setViewModel(CommunityViewModel viewModel) {
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        EventListAdapter adapter = null;
        Runnable runnable = null;
        boolean isEmpty = false;
        synchronized (this) {
            flags = this.mDirtyFlags;
            // Flags are read and cleared under the lock, so a change that arrives while views are
            // being updated sets a fresh bit and triggers another pass instead of being lost.
            this.mDirtyFlags = 0L;
        }

        CommunityViewModel viewModel = this.viewModel;
        ObservableBoolean emptyState = null;
        if ((7L & flags) != 0L) {
            // Mask 5 is the view-model bit plus the full-rebind bit, so a change in the
            // empty-state field alone (flags 2) skips re-fetching the adapter and refresh
            // callback.
            if ((5L & flags) != 0L && viewModel != null) {
                adapter = viewModel.getEventAdapter();
                runnable = viewModel.getRefreshRunnable();
            }
            if (viewModel != null) {
                emptyState = viewModel.getEmptyState();
            }
            // Re-registering slot 1 on each pass follows whichever field the current view model
            // returns; with no view model, null is registered and isEmpty stays false.
            this.updateRegistration(1, emptyState);
            if (emptyState != null) {
                isEmpty = emptyState.get();
            }
        }
        if ((7L & flags) != 0L) {
            this.mBindingComponent.getViewBindingAdapters().setVisibilityFromBoolean(this.titleView, isEmpty);
        }

        if ((5L & flags) != 0L) {
            // With a null view model a null adapter and a null runnable are passed on to the
            // adapters here.
            this.mBindingComponent.getViewBindingAdapters().setAdapter(this.recyclerView, adapter);
            this.mBindingComponent.getViewBindingAdapters().setOnRefreshListener(this.refreshLayout, runnable);
        }

    }
}
