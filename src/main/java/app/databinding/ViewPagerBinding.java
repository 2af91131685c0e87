/*
 * Finds a single pager by id inside a ConstraintLayout root and accepts an AddPriviNiaViewModel
 * through setVariable. Dirty bit 0x1 stands for the model and 0x2 for a full invalidation. The
 * binding pass just clears them, so hasPendingBindings turns false after one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.ui.privinia.addwatchzone.AddPriviNiaViewModel;

/**
 * Binding for a layout holding one ViewPager. The AddPriviNiaViewModel is only stored; nothing is
 * bound from it.
 */
public class ViewPagerBinding extends ViewPagerBaseBinding {
  
  // includes
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  
  // views
  private final ConstraintLayout root;
  
  private long dirtyFlags = -1L;
  
  static {
    viewsWithIds.put(R.id.pager, 1);
  }
  
  public ViewPagerBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root at index 0 and the pager id at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }
  
  private ViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves one observable slot, slot 0, which onFieldChange maps to the
    // model.
    super(bindingComponent, root, 1
        , (ViewPager) bindings[1]
        );
    this.root = (ConstraintLayout) bindings[0];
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
        // Assigned rather than OR-ed, because the full-invalidation bit covers anything the model
        // bit would.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
        case 0 :
            return onChangeViewModel((AddPriviNiaViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(AddPriviNiaViewModel ViewModel, int fieldId) {
    // Only a whole-object change sets 0x1 and asks for a rebind; other property ids return false.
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
    // Any other variable id is refused with false, so callers can tell it was not taken.
    if (BR.viewModel == variableId) {
        setViewModel((AddPriviNiaViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }
  
  public void setViewModel(AddPriviNiaViewModel ViewModel) {
    this.viewModel = ViewModel;
  }
  
  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }
}
