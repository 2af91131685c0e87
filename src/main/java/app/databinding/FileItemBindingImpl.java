/*
 * Builds a FileItemBinding from an inflated row by collecting its views by id into an array and
 * casting each slot into a base field; with nothing to bind, its rebind cycle only clears a flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;
import droidninja.filepicker.views.SmoothCheckBox;

public class FileItemBindingImpl extends FileItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 1 to 5 of the array that mapBindings returns. Slot 0 is not listed here
   * and is read as the root layout.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.binda_id_0352, 1);
    sViewsWithIds.put(R.id.binda_id_0476, 2);
    sViewsWithIds.put(R.id.binda_id_0477, 3);
    sViewsWithIds.put(R.id.binda_id_00bf, 4);
    sViewsWithIds.put(R.id.binda_id_04c7, 5);
  }

  /**
   * Any nonzero value means a rebind is pending. The constructor's invalidateAll replaces this
   * start value with 1.
   */
  private long dirtyFlags = -1L;

  public FileItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six is the array size: the root plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FileItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The array order differs from the constructor's parameter order, so each slot is cast by its
    // index; for example, slot 4 is the checkbox and slot 1 is the radio button.
    super(bindingComponent, root, 0, (SmoothCheckBox) bindings[4], (AppCompatRadioButton) bindings[1], (RelativeLayout) bindings[0], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5]);

    // Clears the tag on the root layout, and setRootTag then links the root view to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0L) {
          return true;
        }
      }
      return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 1L;
      }
      requestRebind();
  }

  @Override
  protected boolean onFieldChange(int index, Object valueObj, int id) {
    // No observables are registered, because the local field count is 0, so no change is ever
    // reported here.
    return false ;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variableValue) {
    // Returns true for every variable id without storing the value.
    return true;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to bind, so the only work is resetting the flag; after that,
    // hasPendingBindings reports false.
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }
}
