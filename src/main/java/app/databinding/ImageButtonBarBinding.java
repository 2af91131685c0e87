/*
 * Binds a layout holding a left and a right image button, each inside its own linear layout. It
 * has no variables and no observed fields, so a binding pass does nothing but clear the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;

public class ImageButtonBarBinding extends TwoButtonBinding {

  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  /**
   * Maps view ids to slots in the bindings array. Slot 0 is the root, and ids fill slots 1 to 4.
   */
  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.left_button, 1);
    VIEWS_WITH_IDS.put(R.id.left_layout, 2);
    VIEWS_WITH_IDS.put(R.id.right_button, 3);
    VIEWS_WITH_IDS.put(R.id.right_layout, 4);
  }

  private final LinearLayout root;
  // Pending-change bits; all set until the first bind.
  private long mDirtyFlags = -1L;

  public ImageButtonBarBinding(DataBindingComponent bindingComponent, View view) {
    // mapBindings walks the view tree into a five-slot array, using VIEWS_WITH_IDS to place each
    // id'd view.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, INCLUDES, VIEWS_WITH_IDS));
  }

  private ImageButtonBarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (AppCompatImageButton) bindings[1], (LinearLayout) bindings[2],
        (AppCompatImageButton) bindings[3], (LinearLayout) bindings[4]);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(view);
    // Marks the binding dirty and schedules a rebind, so the first frame runs executeBindings.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value counts as pending, so 1 is enough here.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int fieldId, Object object, int flag) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object obj) {
    // Returns true for every id and stores nothing.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flags ends the pending state; no view is touched.
      mDirtyFlags = 0L;
    }
  }
}
