/*
 * Builds a SwitchRowBinding by collecting the row's views by id into an array and casting each
 * slot into a base field; with no data to bind, its rebind cycle only clears a flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.elnefen.alert2me.R;

public class SwitchRowBindingImpl extends SwitchRowBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids fill slots 1 to 4. Slot 0 is the root LinearLayout, which is kept privately in rootLayout.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bindb_id_0317, 1);
    sViewsWithIds.put(R.id.bindb_id_0105, 2);
    sViewsWithIds.put(R.id.bindb_id_0106, 3);
    sViewsWithIds.put(R.id.bindb_id_0071, 4);
  }

  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public SwitchRowBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SwitchRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are cast by index in the order the base constructor expects; for example, slot 4 is
    // the icon and slot 1 is the container.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[4], (SwitchCompat) bindings[2], (AppCompatTextView) bindings[3], (LinearLayout) bindings[1]);

    // The root is a separate LinearLayout from the container in slot 1. Its tag is cleared before
    // setRootTag links it to this binding.
    this.rootLayout = (LinearLayout) bindings[0];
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
        // Any nonzero value marks a rebind as pending. executeBindings has nothing to bind and
        // only resets the flag, after which hasPendingBindings reports false.
        dirtyFlags = 1L;
      }
      requestRebind();
  }

  @Override
  protected boolean onFieldChange(int index, Object valueObj, int id) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variableValue) {
    // Returns true for every variable id without storing the value.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
        this.dirtyFlags = 0L;
      }
  }
}
