/*
 * Binds a list screen to a NotificationViewModel; the screen has an included action bar, a
 * pull-to-refresh load-more list and an empty-state area. setItemViewModel registers the model and
 * marks it dirty, and onFieldChange marks a bit when the model's loading flag or empty-visibility
 * field reports a change. executeBindings reads the bits and updates only the affected views. The
 * loading flag decides whether emptyText2 is shown, and the empty-visibility field sets the
 * container's visibility. The included action bar's bindings run at the end of every pass.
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
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.util.extension.LoadMoreRecycleView;

public class RecyclerLayoutBinding extends RecyclerLayoutBindingBase {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eight slots: 0 is the root, 1 the container, 2 the second empty text, 3 the included action
    // bar, and 4 to 7 the views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
            new String[] {"layout_action_bar"},
            new int[] {3},
            new int[] {R.layout.layout_action_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleText, 4);
    sViewsWithIds.put(R.id.emptyText, 5);
    sViewsWithIds.put(R.id.swipeRefresh, 6);
    sViewsWithIds.put(R.id.recyclerView, 7);
  }
  // views
  @NonNull
  private final RelativeLayout emptyContainer;
  @NonNull
  private final AppCompatTextView emptyText2;

  public RecyclerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are 4 observed slots. The view with id titleText (slot 4) is stored as errorText.
    // emptyText (slot 5) is a different view from emptyText2 (slot 2), and only emptyText2 has its
    // visibility bound.
    super(bindingComponent, root, 4
        , (app.databinding.ItemHeaderBinding) bindings[3]
        , (LinearLayout) bindings[1]
        , (LoadMoreRecycleView) bindings[7]
        , (SwipeRefreshLayout) bindings[6]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[4]
        );
    setContainedBinding(this.includedToolbar);
    this.container.setTag(null);
    this.emptyContainer = (RelativeLayout) bindings[0];
    this.emptyContainer.setTag(null);
    this.emptyText2 = (AppCompatTextView) bindings[2];
    this.emptyText2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 16 is bit 0x10, which is in every mask below (0x1d, 0x19, 0x1c), so a full
            // invalidation recomputes both visibilities.
            mDirtyFlags = 16;
    }
    includedToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includedToolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 is the loading flag, 2 is the empty-visibility field (named Message here) and
            // 3 is the model. Each handler sets its bit only for BR._all and returns false for any
            // other property id.
            return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeToolbar((app.databinding.ItemHeaderBinding) object, fieldId);
        case 2 :
            return onChangeMessage((androidx.databinding.ObservableField) object, fieldId);
        case 3 :
            return onChangeItemViewModel((app.notification.NotificationViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMessage(androidx.databinding.ObservableField Message, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeToolbar(app.databinding.ItemHeaderBinding Toolbar, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemViewModel(app.notification.NotificationViewModel ItemViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setItemViewModel((app.notification.NotificationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItemViewModel(@Nullable app.notification.NotificationViewModel ItemViewModel) {
    // Registering slot 3 routes model-wide changes to onChangeItemViewModel, and bit 0x8 is in
    // both 0x19 and 0x1c, so a new model refreshes both visibilities.
    updateRegistration(3, ItemViewModel);
    this.mItemViewModel = ItemViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The bits are copied and cleared under the lock, so changes that arrive mid-pass set new
        // bits for a later pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean LoadingGet = false;
    int androidxDatabindingViewDataBindingSafeUnboxMGetVisibility6 = 0;
    androidx.databinding.ObservableField<java.lang.Integer> observable1 = null;
    java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxMGetVisibility = null;
        ObservableBoolean itemViewModelLoading = null;
    int androidxDatabindingViewDataBindingSafeUnboxMGetVisibility7 = 0;
    // item viewModel
    app.notification.NotificationViewModel itemViewModel = mItemViewModel;

    if ((dirtyFlags & 0x1dL) != 0) {





        // 0x19 is loading (0x1) plus model (0x8) plus full invalidation (0x10), so a change to the
        // empty-visibility field alone skips this block.
        if ((dirtyFlags & 0x19L) != 0) {

                    if (itemViewModel != null) {
                        // read itemViewModel.loading
                        itemViewModelLoading = itemViewModel.getLoading();
                    }
            // Re-registered each pass so that slot 0 tracks the loading flag of the current model.
            updateRegistration(0, itemViewModelLoading);


                    if (itemViewModelLoading != null) {
                        // read itemViewModel.loading.get()
                        LoadingGet = itemViewModelLoading.get();
                    }
            if((dirtyFlags & 0x19L) != 0) {
                if(LoadingGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read itemViewModel.loading.get() ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxMGetVisibility6 = ((LoadingGet) ? (View.VISIBLE) : (View.GONE));
        }

        // 0x1c is the empty-visibility field (0x4) plus model (0x8) plus full invalidation (0x10),
        // so a loading change alone does not re-read it.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (itemViewModel != null) {
                    // read itemViewModel.emptyVisibility
                    observable1 = itemViewModel.getEmptyVisibility();
                }
            updateRegistration(2, observable1);


            if ((dirtyFlags & 0x1cL) != 0) {
                if (observable1 != null) {
                    androidxDatabindingViewDataBindingSafeUnboxMGetVisibility = ( observable1.get());
                }
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxMGetVisibility)
            androidxDatabindingViewDataBindingSafeUnboxMGetVisibility7 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxMGetVisibility);
        }
    }

    // A null model or a null value unboxes to 0, which is View.VISIBLE, so the container is shown
    // by default. Each view is written only when its own mask matched, so the other view keeps its
    // last value.
    if ((dirtyFlags & 0x1cL) != 0) {

        this.container.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMGetVisibility7);
    }
    // Example: loading true gives View.VISIBLE; loading false or no model leaves LoadingGet false
    // and gives View.GONE.
    if ((dirtyFlags & 0x19L) != 0) {

        this.emptyText2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMGetVisibility6);
    }
    // Runs the included action bar's pending bindings as part of this pass.
    executeBindingsOn(includedToolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): Loading
      flag 1 (0x2L): toolbar
      flag 2 (0x4L): Message
      flag 3 (0x8L): itemViewModel
      flag 4 (0x10L): null
      flag 5 (0x20L): null
      flag 6 (0x40L): null
    */
}
