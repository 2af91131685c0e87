/*
 * Binds a list screen that includes a header layout to an icon-style view model. The header is an
 * included layout whose own ItemHeaderBinding sits in slot 2 of the mapped views. It is kept as a
 * contained binding, so invalidation, pending checks and the rebind pass all reach it. This
 * binding's own work is to show or hide the list container from the view model's
 * loading-visibility field. Dirty bits: 1 header, 2 loading-visibility field, 4 view model, 8 full
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.iconstyle.IconStyleViewModel;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;

public class ToolbarListBinding extends ToolbarRecyclerBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The action-bar layout included under view 0 is bound into slot 2, so mapBindings creates
        // its binding and places it there; the title and recycler view are then found by id in
        // slots 3 and 4.
        sIncludes.setIncludes(0, new String[]{"layout_action_bar"}, new int[]{2}, new int[]{R.layout.layout_action_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listTitle, 3);
        sViewsWithIds.put(R.id.listRecyclerView, 4);
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ToolbarListBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private ToolbarListBinding(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 3, (ItemHeaderBinding) objects[2], (LinearLayout) objects[1], (RecyclerView) objects[4], (androidx.appcompat.widget.AppCompatTextView) objects[3]);
        // Marks the header as contained in this binding, so its rebinds are driven by this
        // binding's passes.
        this.setContainedBinding(this.toolbarBinding);
        this.container.setTag(null);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if either this binding's own bits or the header's bindings are pending; the
            // lock is released before the header is asked.
            if (this.mDirtyFlags != 0L) return true;
        }

        return this.toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }

        // The header is invalidated too, so a full rebind also refreshes the included layout.
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object varValue, int bindingId) {
        boolean changed;
        switch (index) {
            case 0:
                changed = this.onToolbarChanged((ItemHeaderBinding) varValue, bindingId);
                break;
            case 1:
                changed = this.onCountChanged((ObservableField) varValue, bindingId);
                break;
            case 2:
                changed = this.onViewModelChanged((IconStyleViewModel) varValue, bindingId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    private boolean onToolbarChanged(ItemHeaderBinding toolbar, int bindingId) {
        if (bindingId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onCountChanged(ObservableField observable, int bindingId) {
        if (bindingId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    private boolean onViewModelChanged(IconStyleViewModel viewModel, int bindingId) {
        if (bindingId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((IconStyleViewModel) value);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setViewModel(IconStyleViewModel viewModel) {
        // Registering slot 2 lets whole-object changes on the view model set bit 4, which is part
        // of mask 14 in executeBindings.
        this.updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flag;
        synchronized (this) {
            flag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        IconStyleViewModel viewModel = this.viewModel;
        // Mask 14 is 8 + 4 + 2: a full rebind, a new view model or a change in the loading field.
        // A header change alone (bit 1) skips this and only rebinds the header below.
        long visibilityFlag = flag & 14L;
        int visibility;
        if (visibilityFlag != 0L) {
            ObservableField loadingVisibility;
            if (viewModel != null) {
                loadingVisibility = viewModel.getLoadingVisibility();
            } else {
                loadingVisibility = null;
            }

            this.updateRegistration(1, loadingVisibility);
            // safeUnbox maps a null field or a null value to 0, which is View.VISIBLE, so with no
            // view model the container is shown.
            visibility = ViewDataBinding.safeUnbox(loadingVisibility != null ? (Integer) loadingVisibility.get() : null);
        } else {
            visibility = 0;
        }

        if (visibilityFlag != 0L) {
            // The integer goes straight to setVisibility, so the field must hold a View visibility
            // constant.
            this.container.setVisibility(visibility);
        }

        // Runs last and on every pass, so the header is brought up to date even when none of this
        // binding's own bits were set.
        executeBindingsOn(this.toolbarBinding);
    }
}
