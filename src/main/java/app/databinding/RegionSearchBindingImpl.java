/*
 * Binds a RegionViewModel to the region search layout, where the only data-driven view is the list
 * container, whose visibility follows the model's getLoadingVisibility field. The model, that
 * field and the included header report changes through onFieldChange, each setting a bit in
 * mDirtyFlags. setRegionModel and invalidateAll set bits directly and request a rebind.
 * executeBindings takes and clears the bits under the lock, re-reads the field only when a
 * relevant bit is set, applies the visibility and then flushes the header binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.ui.help.region.RegionViewModel;

public class RegionSearchBindingImpl extends RegionSearchBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are seven slots: 0 is the root, 1 the list container, 2 the included action bar, and 3
    // to 6 the views with ids root_layout, search_input, list_container and region_list.
    sIncludes = new IncludedLayouts(7);
    // The root in slot 0 includes layout_action_bar, whose binding in slot 2 becomes header.
    sIncludes.setIncludes(0, 
        new String[] {"layout_action_bar"},
        new int[] {2},
        new int[] {R.layout.layout_action_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.root_layout, 3);
    sViewsWithIds.put(R.id.search_input, 4);
    sViewsWithIds.put(R.id.list_container, 5);
    sViewsWithIds.put(R.id.region_list, 6);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  // state
  private long mDirtyFlags = -1L;

  public RegionSearchBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private RegionSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Reserves three local field ids: 0 header, 1 the visibility field, 2 the model. The casts
    // take slot 4 as searchInput, 1 as listContainer, 6 as recyclerList, 5 as countText and 3 as
    // hintText.
    super(bindingComponent, root, 3
        , (AppCompatEditText) bindings[4]
        , (ItemHeaderBinding) bindings[2]
        , (LinearLayout) bindings[1]
        , (RecyclerView) bindings[6]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[3]
        );
    setContainedBinding(this.header);
    this.listContainer.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-refresh bit, and the header binding is invalidated separately.
        mDirtyFlags = 0x8L;
    }
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (header.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The layout variable id viewModel is routed to setRegionModel; other ids return false.
    if (BR.viewModel == variableId) {
      setRegionModel((RegionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setRegionModel(@Nullable RegionViewModel RegionModel) {
    // Observes the new model under id 2 and marks 0x4 so the next pass re-reads its field; with
    // null the container falls back to 0, which is View.VISIBLE.
    updateRegistration(2, RegionModel);
    this.regionModel = RegionModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Bits are 0 header 0x1, 1 visibility field 0x2 and 2 model 0x4, and each handler reacts only
    // to BR._all.
    switch (localFieldId) {
      case 0 :
        return onChangeHeader((ItemHeaderBinding) object, fieldId);
      case 1 :
        return onChangeRegionModelContainerVisibility((ObservableField<Integer>) object, fieldId);
      case 2 :
        return onChangeRegionModel((RegionViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeader(ItemHeaderBinding Header, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRegionModelContainerVisibility(ObservableField<Integer> RegionModelContainerVisibility, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRegionModel(RegionViewModel RegionModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField<Integer> regionModelContainerVisibility = null;
    Integer regionModelContainerVisibilityGetValue = null;
    int regionModelContainerVisibilityContainerVisibilityViewGONEViewVISIBLE = 0;
    RegionViewModel regionModel = this.regionModel;

    // 0xe is 0x2|0x4|0x8 (the field, the model or a full refresh); a header-only change, 0x1,
    // skips the read.
    if ((dirtyFlags & 0xeL) != 0) {

            if (regionModel != null) {
              // read regionModel.containerVisibility
              regionModelContainerVisibility = regionModel.getLoadingVisibility();
            }
            // Registers even a null field under id 1, which keeps observation tied to the current
            // model's field rather than a replaced one.
            updateRegistration(1, regionModelContainerVisibility);

            if (regionModelContainerVisibility != null) {
              // read regionModel.containerVisibility.get()
              regionModelContainerVisibilityGetValue = regionModelContainerVisibility.get();
            }

            // A null model or unset field unboxes to 0 and shows the container; a field value of
            // View.GONE (8) hides it.
            regionModelContainerVisibilityContainerVisibilityViewGONEViewVISIBLE = ViewDataBinding.safeUnbox(regionModelContainerVisibilityGetValue
            );
    }
    if ((dirtyFlags & 0xeL) != 0) {
      this.listContainer.setVisibility(regionModelContainerVisibilityContainerVisibilityViewGONEViewVISIBLE);
    }
    // The header binding is flushed after the container visibility is set.
    executeBindingsOn(header);
  }
}
