/*
 * Binds a row layout with an icon and two texts and no binding expressions. The constructor looks
 * the views up once through mapBindings and hands them to the base class, and the binding pass
 * only clears the dirty bit.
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

public class ImageRowBinding extends ImageRowBindingBase {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 are filled by id; slot 0 is the root, which needs no entry here.
    sViewsWithIds.put(R.id.primaryText, 1);
    sViewsWithIds.put(R.id.secondaryText, 2);
    sViewsWithIds.put(R.id.iconImage, 3);
  }

  public ImageRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ImageRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 (iconImage) comes first to match the base constructor's parameter order, and
    // rowContainer receives slot 0, the root itself.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[3]
        , (RelativeLayout) bindings[0]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[2]
        );
    // rowContainer is the root view, so its layout tag is cleared before setRootTag tags it for
    // this binding.
    this.rowContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Bit 0x1 only keeps hasPendingBindings true until the next pass clears it.
            mDirtyFlags = 1;
    }
    requestRebind();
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }



  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so any id returns true and nothing is stored.
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    */
}
