/*
 * Binds a row with an icon and two texts for a FeedItem. Dirty bit 0x1 stands for the item and 0x2
 * for a full invalidation. The binding pass only clears the flags, so nothing is written into the
 * icon or texts here; the item is kept in viewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;

import app.event.sections.FeedItem;
import com.elnefen.alert2me.BR;

public class ImageTextsBinding extends ViewModelImageTextBinding {
  
  // includes
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  
  // views
  private final RelativeLayout root;
  
  private long dirtyFlags = -1L;
  
  static {
    viewsWithIds.put(R.id.icon, 1);
    viewsWithIds.put(R.id.tile_text, 2);
    viewsWithIds.put(R.id.subtitle, 3);
  }
  
  public ImageTextsBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root RelativeLayout at index 0, and the icon, tile_text and subtitle ids at
    // indices 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  
  private ImageTextsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves slot 0, which onFieldChange maps to the FeedItem.
    super(bindingComponent, root, 1
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[2]
        );
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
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
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
        case 0 :
            return onChangeViewModel((FeedItem) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(FeedItem ViewModel, int fieldId) {
    // Only a whole-object change sets 0x1 and asks for a rebind; any single property id returns
    // false.
    if (fieldId == BR._all) {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
        setViewModel((FeedItem) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }
  
  public void setViewModel(FeedItem ViewModel) {
    // Only stores the item: no dirty bit, registration or rebind request follows, and the next
    // pass reads nothing from it.
    this.viewModel = ViewModel;
  }
  
  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }
}
