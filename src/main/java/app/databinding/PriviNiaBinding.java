/*
 * Wires an included action bar in as a contained binding and tracks three observed sources. They
 * use local ids 0 (the header binding), 1 (the progressVisibility field) and 2 (the view model).
 * setViewModel and field changes set bits in mDirtyFlags and request a rebind. executeBindings
 * copies and clears the bits, applies visibility when any of 0x2, 0x4 or 0x8 is set, and always
 * finishes by running the action bar's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.ui.privinia.addwatchzone.AddPriviNiaViewModel;

/**
 * Binds an AddPriviNiaViewModel to a layout with an included action bar. The only bound value is
 * content's visibility, taken from viewModel.progressVisibility.
 */
public class PriviNiaBinding extends AddPriviNiaBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Five slots in all. The root LinearLayout (slot 0) includes layout_action_bar, whose binding
    // is placed in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"layout_action_bar"},
            new int[] {2},
            new int[] {R.layout.layout_action_bar});
    // Ids for slots 3 and 4, which the private constructor passes up as an AppCompatTextView and a
    // FrameLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bindb_id_04b9, 3);
    sViewsWithIds.put(R.id.bindb_id_019e, 4);
  }
  // views
  private final android.widget.LinearLayout mRoot;

  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x8.
   */
  private long mDirtyFlags = -1L;
  public PriviNiaBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PriviNiaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (FrameLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (ItemHeaderBinding) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.content.setTag(null);
    this.mRoot = (android.widget.LinearLayout) bindings[0];
    this.mRoot.setTag(null);
    // Makes actionBar a child of this binding, so its rebind requests come here and its bindings
    // run through executeBindingsOn.
    setContainedBinding(actionBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (actionBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 lies inside the 0xe mask, so a full invalidation reapplies visibility. The action bar
      // is invalidated through its own binding.
      mDirtyFlags = 8L;
    }
    actionBar.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHeader((ItemHeaderBinding) object, fieldId);
      case 1 :
        return onChangeState((ObservableField) object, fieldId);
      case 2 :
        return onChangeViewModel((AddPriviNiaViewModel) object, fieldId);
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

  /**
   * Handles id 1, which executeBindings registers to viewModel.progressVisibility. Its 0x2 bit
   * makes the next pass reapply the value.
   */
  private boolean onChangeState(ObservableField State, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(AddPriviNiaViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((AddPriviNiaViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(AddPriviNiaViewModel ViewModel) {
    // Moves the id 2 listener to the new model before storing it. The 0x4 bit makes the next pass
    // read progressVisibility from that model.
    updateRegistration(2, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so bits set during this pass are kept for the
    // next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelProgressVisibilityViewVISIBLEViewGONE = 0;
    Integer viewModelProgressVisibilityGet = null;
    AddPriviNiaViewModel viewModel = this.viewModel;
    ObservableField viewModelProgressVisibility = null;

    // After setViewModel only 0x4 is set: 0x4 & 0xe = 0x4, so progressVisibility is read and
    // content is updated. A change on the action bar alone (0x1) skips this block. A null model or
    // value unboxes to 0, View.VISIBLE.
    if ((dirtyFlags & 0xeL) != 0) {



        if (viewModel != null) {
          // read viewModel.progressVisibility
          viewModelProgressVisibility = viewModel.getProgressVisibility();
        }
        // Called even when the field is null, so id 1 always tracks the current model's field.
        updateRegistration(1, viewModelProgressVisibility);


        if (viewModelProgressVisibility != null) {
          // read viewModel.progressVisibility.get()
          viewModelProgressVisibilityGet = (Integer) viewModelProgressVisibility.get();
        }


        viewModelProgressVisibilityViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewModelProgressVisibilityGet);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      this.content.setVisibility(viewModelProgressVisibilityViewVISIBLEViewGONE);
    }
    // Runs the action bar's pending bindings on every pass, whatever bits were set here.
    ViewDataBinding.executeBindingsOn(actionBar);
  }
  /* flag mapping
   flag 0 (0x1L): actionBar
   flag 1 (0x2L): viewModel.progressVisibility
   flag 2 (0x4L): viewModel
   flag 3 (0x8L): invalidate all
  flag mapping end*/
}
