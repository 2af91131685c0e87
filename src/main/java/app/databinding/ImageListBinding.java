/*
 * Binds a list-screen layout with a header image, a recycler list and its container to a
 * ListViewModel, and passes the four looked-up views to ListScreenBindingBase. Dirty-flag
 * bookkeeping uses 0x1 for model changes and 0x2 for a full refresh. executeBindings writes
 * nothing to the views and setViewModel only stores the model, so a binding pass just clears the
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ListViewModel;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;

public class ImageListBinding extends ListScreenBindingBase {
  /**
   * There are no included layouts; views are found only through the id table below.
   */
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is the root, then recycler_container 1, header_view 2 and recycler_list 3, matching
    // the casts in the constructor.
    sViewsWithIds.put(R.id.recycler_container, 1);
    sViewsWithIds.put(R.id.header_view, 2);
    sViewsWithIds.put(R.id.recycler_list, 3);
  }

  // state
  private long mDirtyFlags = -1L;

  public ImageListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ImageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reserves one local field id (0) for the model, which onChangeViewModel handles.
    super(bindingComponent, root, 1
        , (RelativeLayout) bindings[0]
        , (AppCompatImageView) bindings[2]
        , (RecyclerView) bindings[3]
        , (LinearLayout) bindings[1]
        );
    this.header.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is taken, cast to ListViewModel; other ids return false.
    if (BR.viewModel == variableId) {
      setViewModel((ListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the model without registering for its changes, setting a bit or requesting a rebind, so
   * onFieldChange id 0 is not reached through this path.
   */
  public void setViewModel(@Nullable ListViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ListViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(ListViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing every bit is the whole pass; afterwards hasPendingBindings returns false and no
    // view has changed.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
