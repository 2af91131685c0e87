/*
 * Binds a row layout to view references without binding any values. mapBindings fills three slots:
 * slot 0 is the root LinearLayout, and slots 1 and 2 are the image and text views that
 * SimpleRowBindingBase exposes. Since nothing is bound, each pass only clears the dirty flag that
 * the constructor's invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.elnefen.alert2me.R;

public class SimpleRowBinding extends SimpleRowBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the casts in the private constructor.
    sViewsWithIds.put(R.id.backgroundImageView, 1);
    sViewsWithIds.put(R.id.subLabelTextView, 2);
  }
  // views
  private final android.widget.LinearLayout mRoot;

  private long mDirtyFlags = -1L;
  public SimpleRowBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SimpleRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields, so onFieldChange never has a registration to handle.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mRoot = (android.widget.LinearLayout) bindings[0];
    this.mRoot.setTag(null);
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
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is all a pass does; hasPendingBindings then reports false.
      mDirtyFlags = 0;
    }
  }
}
