/*
 * Binds a refreshable inbox list to an InboxViewModel: emptyContainer's visibility follows the
 * model's getLoadingVisibility value, and emptyTextView is shown only while getRefreshEnabled is
 * true. setListViewModel registers the model, changes on its observables arrive through
 * onFieldChange as bits in mDirtyFlags, and executeBindings reads and applies only the values
 * whose masks those bits hit. The included header binding is invalidated, checked and run
 * alongside this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elnefen.alert2me.util.extension.LoadMoreRecycleView;

import app.inbox.InboxViewModel;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.BR;

public class RefreshListBinding2 extends ListScreenBinding {

    /**
     * 8 slots: the root in slot 0 includes layout_action_bar, whose binding goes to slot 3, and
     * four id-only views fill slots 4 to 7.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"layout_action_bar"}, new int[]{3}, new int[]{R.layout.layout_action_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bindb_id_04b9, 4);
        sViewsWithIds.put(R.id.bindb_id_0481, 5);
        sViewsWithIds.put(R.id.bindb_id_040a, 6);
        sViewsWithIds.put(R.id.bindb_id_03a0, 7);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * The view in slot 2, whose visibility executeBindings sets from the refresh flag.
     */
    @NonNull
    private final AppCompatTextView emptyTextView;
    /**
     * 0x1 is the header, 0x2 the loading visibility, 0x4 the model, 0x8 the refresh flag and 0x10
     * a full rebind.
     */
    private long mDirtyFlags = -1L;

    public RefreshListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RefreshListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, matching ids 0 to 3 in onFieldChange; slots 5 and 4 become
        // emptyTitle and emptyMessage.
        super(
                bindingComponent, root, 4,
                (ItemHeaderBinding) bindings[3],
                (LinearLayout) bindings[1],
                (LoadMoreRecycleView) bindings[7],
                (SwipeRefreshLayout) bindings[6],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[4]
        );
        // Makes this binding the header binding's container, so rebinds the header requests pass
        // through this one.
        setContainedBinding(this.actionBar);
        this.emptyContainer.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyTextView = (AppCompatTextView) bindings[2];
        this.emptyTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.actionBar.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in both the 0x16 and 0x1c masks, so a full rebind rereads and applies both
            // visibilities.
            this.mDirtyFlags = 0x10L;
        }
        // The header's state is not tracked by these bits, so it is invalidated separately.
        this.actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, @Nullable Object object,
            int localFieldId1) {
        // Slots are 0 the header, 1 the loading visibility, 2 the model and 3 the refresh flag;
        // each helper marks its bit only for BR._all and returns false for any other property id.
        switch (localFieldId) {
            case 0:
                return onChangeActionBar((ItemHeaderBinding) object, localFieldId1);
            case 1:
                return onChangeLoadingVisibility((ObservableField) object, localFieldId1);
            case 2:
                return onChangeListViewModel((InboxViewModel) object, localFieldId1);
            case 3:
                return onChangeRefreshEnabled((ObservableBoolean) object, localFieldId1);
            default:
                return false;
        }
    }

    /**
     * Bit 0x1 is outside 0x1e, so a header change alone sets no view here.
     */
    private boolean onChangeActionBar(ItemHeaderBinding itemHeaderBinding, int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x4 is in both masks, so a model change rereads both values.
     */
    private boolean onChangeListViewModel(InboxViewModel listViewModel, int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is only in 0x1c, so it updates emptyTextView alone.
     */
    private boolean onChangeRefreshEnabled(ObservableBoolean refreshEnabled, int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is only in 0x16, so it updates emptyContainer alone.
     */
    private boolean onChangeLoadingVisibility(ObservableField loadingVisibility, int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setListViewModel(@Nullable InboxViewModel listViewModel) {
        // Registering in slot 2 first lets later changes on the model reach onFieldChange; the 0x4
        // bit then makes the next pass reread both values.
        updateRegistration(2, listViewModel);
        this.mContainerViewModel = listViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        // Tells listeners of this binding that its viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object object) {
        switch (localFieldId) {
            case BR.viewModel -> setListViewModel((InboxViewModel) object);
            default -> {
                return false;
            }
        }

        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so changes arriving mid-pass set bits for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        InboxViewModel listViewModel = this.mContainerViewModel;
        int containerVisibility = 0;
        int emptyTextVisibility;
        // 0x1e covers every bit but the header's 0x1; a header-only change leaves both
        // visibilities at 0 and neither setter below runs.
        if ((0x1eL & dirtyFlags) != 0L) {
            ObservableBoolean refreshEnabled = null;
            int ViewVisibilityGetterUnboxed;
            if ((dirtyFlags & 0x16L) != 0L) {
                ObservableField loadingVisibility;
                if (listViewModel != null) {
                    loadingVisibility = listViewModel.getLoadingVisibility();
                } else {
                    loadingVisibility = null;
                }
                // The slot follows whichever field the current model returns; with no model it is
                // given null.
                updateRegistration(1, loadingVisibility);
                // A missing value unboxes to 0, which is View.VISIBLE.
                ViewVisibilityGetterUnboxed = ViewDataBinding.safeUnbox(
                        loadingVisibility != null ? (Integer) loadingVisibility.get() : null);
            } else {
                ViewVisibilityGetterUnboxed = 0;
            }
            long refreshDirtyFlags = dirtyFlags & 0x1cL;
            if (refreshDirtyFlags != 0L) {
                if (listViewModel != null) {
                    refreshEnabled = listViewModel.getRefreshEnabled();
                }
                // Slot 3 follows the model's current refresh flag; a missing model or flag counts
                // as false.
                updateRegistration(3, refreshEnabled);
                boolean RefreshEnabledGetterUnboxed;
                if (refreshEnabled != null) {
                    RefreshEnabledGetterUnboxed = refreshEnabled.get();
                } else {
                    RefreshEnabledGetterUnboxed = false;
                }
                if (refreshDirtyFlags != 0L) {
                    dirtyFlags |= RefreshEnabledGetterUnboxed ? 64L : 32L;
                }
                // read RefreshEnabledGetterUnboxed ? VISIBLE : GONE
                if (!RefreshEnabledGetterUnboxed) {
                    // containerVisibility holds the refresh-driven value for now: 0 (VISIBLE) when
                    // refresh is on, 8 (GONE) when it is off.
                    containerVisibility = 8;
                }
            }
            // The refresh-driven value moves to emptyTextVisibility, and containerVisibility takes
            // the loading value. Example: dirty 0x8 with refresh off gives emptyTextVisibility 8
            // and containerVisibility 0, and only emptyTextView is updated, since 0x8 & 0x16 is 0.
            emptyTextVisibility = containerVisibility;
            containerVisibility = ViewVisibilityGetterUnboxed;
        } else {
            emptyTextVisibility = 0;
        }
        if ((0x16L & dirtyFlags) != 0L) {
            // Example: dirty 0x2 reads the loading value into containerVisibility and sets it
            // here; the 0x1c block was skipped, so emptyTextView is left as it was.
            this.emptyContainer.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            this.emptyTextView.setVisibility(emptyTextVisibility);
        }
        // The header binding runs its own pending work on every pass.
        ViewDataBinding.executeBindingsOn(this.actionBar);
    }
}
