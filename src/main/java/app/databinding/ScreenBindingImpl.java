/*
 * Binds a screen with a LinearLayout root, an included action bar header and a FrameLayout
 * container. No view property here depends on the view model, so the dirty bits only record that a
 * pass is due. Invalidation, the pending check and each binding pass are also forwarded to the
 * included actionBar binding, so the header stays in step with this screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;
import app.base.BaseViewModel;

public class ScreenBindingImpl extends FrameLayoutBinding2 {
  /**
   * Three slots: 0 for the root, 1 for the included header and 2 for the container.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      new ViewDataBinding.IncludedLayouts(3);

  private static final SparseIntArray sViewsWithIds;

  static {
    // The layout_action_bar include under the root (slot 0) lands in slot 1 as an
    // ItemHeaderBinding.
    sIncludes.setIncludes(0, new String[] { "layout_action_bar" }, new int[] { 1 },
        new int[] { R.layout.layout_action_bar });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.screen_container, 2);
  }

  private final LinearLayout mboundView0;

  // One bit per observed value whose bindings must be evaluated again.
  private long mDirtyFlags = -1L;

  public ScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ScreenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observable slots, 0 for the action bar and 1 for the view model, matching onFieldChange.
    // Slot 1 already holds the ItemHeaderBinding that mapBindings built from the include.
    super(bindingComponent, root, 2, (FrameLayout) bindings[2],
        (ItemHeaderBinding) bindings[1]);
    // Ties the included header binding to this one as its parent.
    setContainedBinding(this.actionBar);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the full-refresh bit, above 0x1 for the action bar and 0x2 for the view model.
      mDirtyFlags = 0x4L;
    }
    // A full refresh also refreshes the header.
    actionBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the header counts as pending here even when this binding's own bits are
    // clear.
    if (actionBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((BaseViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(BaseViewModel ViewModel) {
    // The value is only stored; executeBindings never reads it, so no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeActionBar((ItemHeaderBinding) object, fieldId);
      case 1:
        return onChangeViewModel((BaseViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeActionBar(ItemHeaderBinding ActionBar, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(BaseViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // The header's pending bindings run inside this pass, after this binding's bits are cleared.
    ViewDataBinding.executeBindingsOn(actionBar);
  }
}
