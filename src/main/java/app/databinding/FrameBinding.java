/*
 * Binding for a layout whose only bound view is its root FrameLayout. onFieldChange marks bit 0
 * for BR._all notifications on registration id 0, and invalidateAll sets bit 1. executeBindings
 * sets no view, so a pass only clears these flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.report2.FrameModel;
import com.elnefen.alert2me.BR;

public class FrameBinding extends ContainerBindingBase  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewIdMap = null;
  private long dirtyFlags = -1;

  public FrameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot, the root view, with no id map and no included layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIdMap));
  }
  private FrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 matches the single registration id that onFieldChange handles.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[0]);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 is the full-refresh bit; bit 0 is set by onStateChanged.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onStateChanged((FrameModel) object, fieldId);
    }
    return false;
  }
  private boolean onStateChanged(FrameModel State, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
                  dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      switch (variableId) {
        case BR.viewModel :
          setModel((FrameModel) variable);
          break;
          default:
        variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the model in the base-class field. It schedules no rebind, and executeBindings
   * reads nothing from it.
   */
  public void setModel(@Nullable FrameModel Model) {
      this.model = Model;
  }

  @Override
  protected void executeBindings() {
    // Clears every pending bit, so hasPendingBindings reports false until invalidateAll or a model
    // notification sets a bit again.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
