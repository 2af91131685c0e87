/*
 * Binds a header row: mapBindings fills three slots from the root view, the constructor hands
 * slots 2 and 1 to the RecyclerTextBinding base, and then it marks everything dirty. The dirty
 * flags are the only shared state. invalidateAll and onChangeViewModel set bits,
 * hasPendingBindings reports them, and executeBindings just clears them because it writes no view
 * property.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;
import app.event.sections.FeedItem;

public class HeaderBindingImpl extends RecyclerTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root view, so these two ids take slots 1 and 2.
    sViewsWithIds.put(R.id.headerTitle, 1);
    sViewsWithIds.put(R.id.textView5, 2);
  }

  private final RelativeLayout mboundView0;

  // One bit per observed value whose bindings must be evaluated again.
  private long mDirtyFlags = -1L;

  public HeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private HeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There is one observable slot, id 0, for the view model. The slot-2 view is cast to
    // RecyclerView and the slot-1 view to AppCompatTextView, so the layout must hold those types
    // under these ids or construction fails.
    super(bindingComponent, root, 1, (RecyclerView) bindings[2],
        (AppCompatTextView) bindings[1]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-refresh bit, kept apart from the 0x1 view-model bit.
      mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((FeedItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(FeedItem ViewModel) {
    this.feedItem = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModel((FeedItem) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(FeedItem ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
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
  }
}
