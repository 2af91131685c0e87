/*
 * Binding for a row layout with a title and a close button, which it exposes through
 * BaseRowBinding without binding any data to them. It holds no model and registers no observables.
 * Its only state is the dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;

public class ListRowBinding extends BaseRowBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.title_text, 1);
    viewIdMap.put(R.id.close_button, 2);
  }
  private long dirtyFlags = -1;

  public ListRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: slot 0 is the root, used as the container, and slots 1 and 2 come from the id
    // map for the title text and the close button.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
  }
  private ListRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 matches onFieldChange, which handles no id.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[2]
        , (RelativeLayout) bindings[0]
        , (AppCompatTextView) bindings[1]);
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
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to bind, so a pass only clears the flag set by invalidateAll.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
