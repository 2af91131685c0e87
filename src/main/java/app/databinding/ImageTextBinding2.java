/*
 * Concrete ImageLinearTextBinding with no variables and no observed fields. It finds its views and
 * clears the root tag, and its binding pass only resets the dirty flag, so nothing is written into
 * the views here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;

public class ImageTextBinding2 extends ImageLinearTextBinding {
  
  // includes
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  private long dirtyFlags = -1L;
  
  static {
    viewsWithIds.put(R.id.title, 1);
    viewsWithIds.put(R.id.subtitle_text, 2);
    viewsWithIds.put(R.id.image, 3);
  }
  
  public ImageTextBinding2(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root LinearLayout at index 0 becomes container, and the title, subtitle and
    // image ids fill indices 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  
  private ImageTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means no observable slot exists, so onFieldChange below has no case to
    // handle.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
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
        // One bit is enough, since it only keeps hasPendingBindings true until the next pass
        // clears it.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
    }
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
        dirtyFlags = 0;
    }
  }
}
