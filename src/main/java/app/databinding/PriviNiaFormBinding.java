/*
 * Binds a registration view model to a form layout with an action bar include, four edit-text
 * includes in their own rows, an action button and a button layout. Each observed object has one
 * bit in mDirtyFlags, set through onFieldChange. executeBindings takes and clears the bits, then
 * reapplies only what they cover: continue-enabled goes to the button and progress visibility goes
 * to the button layout. A click calls onRegisterClicked on the view model current at click time.
 * The five included bindings are invalidated, checked and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;

import app.register.RegisterViewModel;
import app.callback.ClickHandler;

public class PriviNiaFormBinding extends ItemGridBinding implements ClickHandler.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    // There are thirteen slots. The root includes the action bar into slot 7, and rows 2 to 5 each
    // include layout_edit_text, into slots 8 to 11 in that order.
    INCLUDES = new ViewDataBinding.IncludedLayouts(13);
    INCLUDES.setIncludes(0, new String[]{"layout_action_bar"}, new int[]{7}, new int[]{R.layout.layout_action_bar});
    INCLUDES.setIncludes(2, new String[]{"layout_edit_text"}, new int[]{8}, new int[]{R.layout.layout_edit_text});
    INCLUDES.setIncludes(3, new String[]{"layout_edit_text"}, new int[]{9}, new int[]{R.layout.layout_edit_text});
    INCLUDES.setIncludes(4, new String[]{"layout_edit_text"}, new int[]{10}, new int[]{R.layout.layout_edit_text});
    INCLUDES.setIncludes(5, new String[]{"layout_edit_text"}, new int[]{11}, new int[]{R.layout.layout_edit_text});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.recyclerView, 12);
  }

  private final LinearLayout container;
  private final RelativeLayout firstRow;
  private final RelativeLayout secondRow;
  private final RelativeLayout thirdRow;
  private final RelativeLayout fourthRow;
  private final View.OnClickListener clickListener;
  // Pending-change bits, one per observed field; all set until the first bind.
  private long mDirtyFlags = -1L;

  public PriviNiaFormBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, INCLUDES, VIEWS_WITH_IDS));
  }

  private PriviNiaFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The 8 declares observed ids 0 to 7. The edit-text bindings are passed in slot order 11, 8,
    // 10, 9, so the base class's parameter order, not row order, decides which field gets which
    // row.
    super(bindingComponent, view, 8, (AppCompatButton) bindings[6], (ItemHeaderBinding) bindings[7],
        (FormBinding) bindings[11], (FormBinding) bindings[8], (FormBinding) bindings[10], (FormBinding) bindings[9],
        (LinearLayout) bindings[1], (AppCompatTextView) bindings[12]);
    this.actionButton.setTag(null);
    setContainedBinding(this.firstItem);
    setContainedBinding(this.itemA);
    setContainedBinding(this.itemB);
    setContainedBinding(this.itemC);
    setContainedBinding(this.itemD);
    this.buttonLayout.setTag(null);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.firstRow = (RelativeLayout) bindings[2];
    this.firstRow.setTag(null);
    this.secondRow = (RelativeLayout) bindings[3];
    this.secondRow.setTag(null);
    this.thirdRow = (RelativeLayout) bindings[4];
    this.thirdRow.setTag(null);
    this.fourthRow = (RelativeLayout) bindings[5];
    this.fourthRow.setTag(null);
    setRootTag(view);
    // Built once, with this object as the callback and source id 1.
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  /**
   * Only BR._all sets a bit. Other property ids return false, and the same holds for the methods
   * below.
   */
  private boolean onChangeFirstItem(ItemHeaderBinding firstItem, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 32L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeItemA(FormBinding itemA, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeItemB(FormBinding itemB, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeItemC(FormBinding itemC, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 16L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeItemD(FormBinding itemD, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeEnabled(ObservableBoolean enabled, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeProgressVisibility(ObservableField visibility, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 64L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(RegisterViewModel viewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 128L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in any of the five included layouts also counts.
    if (firstItem.hasPendingBindings()) {
      return true;
    }
    if (itemB.hasPendingBindings()) {
      return true;
    }
    if (itemD.hasPendingBindings()) {
      return true;
    }
    if (itemC.hasPendingBindings()) {
      return true;
    }
    if (itemA.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 256 is the full-rebind bit and is part of every mask in executeBindings. It replaces any
      // pending bits.
      mDirtyFlags = 256L;
    }
    firstItem.invalidateAll();
    itemB.invalidateAll();
    itemD.invalidateAll();
    itemC.invalidateAll();
    itemA.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int fieldId, Object object, int flag) {
    // Local ids map to bits as 0→1, 1→2, 2→4, 3→8, 4→16, 5→32, 6→64 and 7→128. Unknown ids return
    // false.
    switch (fieldId) {
      case 0:
        return onChangeItemA((FormBinding) object, flag);
      case 1:
        return onChangeItemB((FormBinding) object, flag);
      case 2:
        return onChangeEnabled((ObservableBoolean) object, flag);
      case 3:
        return onChangeItemD((FormBinding) object, flag);
      case 4:
        return onChangeItemC((FormBinding) object, flag);
      case 5:
        return onChangeFirstItem((ItemHeaderBinding) object, flag);
      case 6:
        return onChangeProgressVisibility((ObservableField) object, flag);
      case 7:
        return onChangeViewModel((RegisterViewModel) object, flag);
    }
    return false;
  }

  @Override
  public final void onClick(int sourceId, View view) {
    RegisterViewModel viewModel = mStateHandler;
    if (viewModel != null) {
      // Uses the view model at click time, passing the clicked view; with none the click is
      // ignored.
      viewModel.onRegisterClicked(view);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object obj) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((RegisterViewModel) obj);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(RegisterViewModel viewModel) {
    // Moves the id 7 observer to the new view model; bit 128 is in every value mask, so both
    // values are re-read.
    updateRegistration(7, viewModel);
    this.mStateHandler = viewModel;
    synchronized (this) {
      mDirtyFlags |= 128L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Clearing under the lock keeps changes made during binding for the next pass.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    RegisterViewModel viewModel = this.mStateHandler;
    int continueEnabled = 0;
    int visibility = 0;
    // 0x1c4 is the union of the inner masks. For example, with only bit 64 set (progress
    // visibility changed), 0x184 fails and 0x1c0 matches, so only the button layout's visibility
    // is reapplied.
    if ((0x1c4L & dirtyFlags) != 0L) {
      if ((dirtyFlags & 0x184L) != 0L) {
        ObservableBoolean continueEnabledValue = null;
        if (viewModel != null) {
          continueEnabledValue = viewModel.getContinueEnabled();
        }
        // Registering null drops the previous observer on id 2.
        updateRegistration(2, continueEnabledValue);
        if (continueEnabledValue != null) {
          if (continueEnabledValue.get()) {
            // Kept as 0 or 1 and turned into a boolean below. With no view model or field it stays
            // 0, so the button is disabled.
            continueEnabled = 1;
          }
        }
      }

      if ((dirtyFlags & 0x1c0L) != 0L) {
        ObservableField visibilityValue = null;
        if (viewModel != null) {
          visibilityValue = viewModel.getProgressVisibility();
        }
        updateRegistration(6, visibilityValue);
        Integer rawVisibility = null;
        if (visibilityValue != null) {
          rawVisibility = (Integer) visibilityValue.get();
        }
        // A null value unboxes to 0 (View.VISIBLE), so the button layout is shown.
        visibility = ViewDataBinding.safeUnbox(rawVisibility);
      }
    }

    if ((0x184L & dirtyFlags) != 0L) {
      this.actionButton.setEnabled(continueEnabled != 0);
    }
    if ((0x100L & dirtyFlags) != 0L) {
      // Attached only on a full rebind. onClick reads mStateHandler at click time, so a new view
      // model needs no re-attach.
      this.actionButton.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x1c0L) != 0L) {
      this.buttonLayout.setVisibility(visibility);
    }
    // The included layouts are executed on every pass, after this binding's own views.
    ViewDataBinding.executeBindingsOn(this.firstItem);
    ViewDataBinding.executeBindingsOn(this.itemB);
    ViewDataBinding.executeBindingsOn(this.itemD);
    ViewDataBinding.executeBindingsOn(this.itemC);
    ViewDataBinding.executeBindingsOn(this.itemA);
  }
}
