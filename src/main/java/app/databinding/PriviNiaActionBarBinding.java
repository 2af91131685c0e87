/*
 * Binds a profile-edit view model to a layout with a submit button, a footer layout and two
 * included layouts (an action bar and an edit text). Changes to the view model and to its
 * observable fields set bits in mDirtyFlags through onFieldChange. executeBindings takes and
 * clears those bits, then re-reads only what they cover: the loading visibility goes to the footer
 * and the save-enabled flag goes to the button. Clicks reach onClick through ClickHandler and call
 * save on the view model current at that moment. The included bindings are invalidated, checked
 * and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;

import app.profile.edit.ProfileEditViewModel;
import app.callback.ClickHandler;

public class PriviNiaActionBarBinding extends ActionFooterBinding implements ClickHandler.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    // There are seven slots. Slot 0 (the root) includes layout_action_bar into slot 4, and slot 2
    // includes layout_edit_text into slot 5.
    INCLUDES = new ViewDataBinding.IncludedLayouts(7);
    INCLUDES.setIncludes(0, new String[]{"layout_action_bar"}, new int[]{4}, new int[]{R.layout.layout_action_bar});
    INCLUDES.setIncludes(2, new String[]{"layout_edit_text"}, new int[]{5}, new int[]{R.layout.layout_edit_text});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.recyclerView, 6);
  }

  private final LinearLayout container;
  private final LinearLayout content;
  private final View.OnClickListener clickListener;
  // Pending-change bits, one per observed field; all set until the first bind.
  private long mDirtyFlags = -1L;

  public PriviNiaActionBarBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, INCLUDES, VIEWS_WITH_IDS));
  }

  private PriviNiaActionBarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The 5 declares observed local ids 0 to 4, matching the cases of onFieldChange. Slot 3 is the
    // submit button, slot 1 the footer layout and slot 6 the text view.
    super(bindingComponent, view, 5, (AppCompatButton) bindings[3], (ItemHeaderBinding) bindings[4], (FormBinding) bindings[5], (LinearLayout) bindings[1], (AppCompatTextView) bindings[6]);
    this.submitButton.setTag(null);
    // Registers both included bindings as children of this one.
    setContainedBinding(this.leftItem);
    setContainedBinding(this.rightItem);
    this.footerLayout.setTag(null);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.content = (LinearLayout) bindings[2];
    this.content.setTag(null);
    setRootTag(view);
    // Built once, with this object as the callback and source id 1; onClick does not look at the
    // id.
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  /**
   * Only a whole-object change (BR._all) sets a bit. Any other property id returns false and
   * triggers no rebind. The same rule holds for the other onChange methods.
   */
  private boolean onChangeActionBar(ItemHeaderBinding itemHeader, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeAddButton(FormBinding addButton, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(ProfileEditViewModel viewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLiveText(ObservableField text, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLiveEnabled(ObservableBoolean enabled, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 16L;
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
    // Pending work in either included layout also counts, so a caller waiting on this binding
    // waits for them too.
    if (leftItem.hasPendingBindings()) {
      return true;
    }
    if (rightItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 64 is the full-rebind bit. It replaces any pending bits, and every mask in executeBindings
      // contains 0x40, so a full rebind refreshes every view.
      mDirtyFlags = 64L;
    }
    leftItem.invalidateAll();
    rightItem.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int fieldId, Object object, int flag) {
    // fieldId is the local id given to updateRegistration. The cases map 0→1, 1→2, 2→4, 3→8 and
    // 4→16, and unknown ids return false.
    switch (fieldId) {
      case 0:
        return onChangeAddButton((FormBinding) object, flag);
      case 1:
        return onChangeActionBar((ItemHeaderBinding) object, flag);
      case 2:
        return onChangeLiveText((ObservableField) object, flag);
      case 3:
        return onChangeViewModel((ProfileEditViewModel) object, flag);
      case 4:
        return onChangeLiveEnabled((ObservableBoolean) object, flag);
    }
    return false;
  }

  @Override
  public final void onClick(int sourceId, View view) {
    // Reads the view model at click time; with no view model the click is ignored.
    ProfileEditViewModel viewModel = mActionHandler;
    if (viewModel != null) {
      viewModel.save();
    }
  }

  @Override
  public boolean setVariable(int variableId, Object obj) {
    boolean variableSet = true;
    // A false result tells the caller this layout has no such variable.
    if (BR.count == variableId) {
      setCount((Integer) obj);
    } else if (BR.viewModel == variableId) {
      setViewModel((ProfileEditViewModel) obj);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCount(Integer count) {
    // Sets no dirty bit and requests no rebind, so executeBindings does not react to the count.
    this.mItemCount = count;
  }

  public void setViewModel(ProfileEditViewModel viewModel) {
    // Moves the observer on local id 3 to the new view model, so its whole-object changes reach
    // onChangeViewModel.
    updateRegistration(3, viewModel);
    this.mActionHandler = viewModel;
    synchronized (this) {
      // Bit 8 is in both 0x4c and 0x58, so a new view model re-reads both the footer visibility
      // and the save-enabled flag.
      mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking and clearing the flags under the lock means a change that arrives during binding
      // sets fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ProfileEditViewModel viewModel = mActionHandler;
    int footerVisibility = 0;
    boolean enabled = false;
    // 0x5c is the union of the two inner masks. For example, if only bit 4 is set (loading
    // visibility changed), 0x4c matches and 0x58 does not, so only the footer visibility is
    // reapplied.
    if ((0x5cL & dirtyFlags) != 0L) {
      if ((dirtyFlags & 0x4cL) != 0L) {
        ObservableField footerVisibilityValue = null;
        if (viewModel != null) {
          footerVisibilityValue = viewModel.getLoadingVisibility();
        }
        // Registering even a null value drops the old observer, so a view model that returns a
        // different field is followed.
        updateRegistration(2, footerVisibilityValue);
        Integer rawFooterVisibility = null;
        if (footerVisibilityValue != null) {
          rawFooterVisibility = (Integer) footerVisibilityValue.get();
        }
        // safeUnbox turns null into 0, which is View.VISIBLE, so with no view model or an empty
        // field the footer is shown.
        footerVisibility = ViewDataBinding.safeUnbox(rawFooterVisibility);
      }
      if ((dirtyFlags & 0x58L) != 0L) {
        ObservableBoolean enabledValue = null;
        if (viewModel != null) {
          enabledValue = viewModel.getSaveEnabled();
        }
        updateRegistration(4, enabledValue);
        if (enabledValue != null) {
          // With no view model or no field, enabled stays false and the button is disabled.
          enabled = enabledValue.get();
        }
      }
    }
    if ((0x58L & dirtyFlags) != 0L) {
      this.submitButton.setEnabled(enabled);
    }
    if ((0x40L & dirtyFlags) != 0L) {
      // Attached only on a full rebind. onClick reads mActionHandler at click time, so a new view
      // model needs no re-attach.
      this.submitButton.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x4cL) != 0L) {
      this.footerLayout.setVisibility(footerVisibility);
    }
    // Included layouts are bound last, on every pass, whatever bits were set here.
    ViewDataBinding.executeBindingsOn(this.leftItem);
    ViewDataBinding.executeBindingsOn(this.rightItem);
  }
}
