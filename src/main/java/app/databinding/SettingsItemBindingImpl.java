/*
 * Binds a settings row that has no variables or observables. mapBindings fills five slots, four
 * text views go to the FourTextBinding base, and the dirty flag only tracks whether the pass that
 * follows construction or invalidateAll has run. executeBindings writes no view property; it just
 * clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;

public class SettingsItemBindingImpl extends FourTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root view, so these four ids take slots 1 to 4.
    sViewsWithIds.put(R.id.name4, 1);
    sViewsWithIds.put(R.id.subtitle4, 2);
    sViewsWithIds.put(R.id.name1, 3);
    sViewsWithIds.put(R.id.name2, 4);
  }

  private final LinearLayout mboundView0;

  // Non-zero while the bindings still have to be executed.
  private long mDirtyFlags = -1L;

  public SettingsItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SettingsItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable slots. The base receives slots 3, 4, 2 and 1 in that order, which are name1,
    // name2, subtitle4 and name4.
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[3],
        (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2],
        (AppCompatTextView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any variable id and stores no value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No slot is ever registered, so there is nothing to match.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
