/*
 * Wraps the main screen: a view pager, a create-zone button, alert, account and setting containers
 * with their images and labels, and a current-location floating button. All are located by id and
 * handed to the base class. A HomeViewModel can be set through setVariable or setViewModel. Dirty
 * bit 0x1 stands for that model and 0x2 for a full invalidation, and the binding pass only clears
 * these bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elnefen.alert2me.R;

import app.viewmodel.HomeViewModel;
import com.elnefen.alert2me.BR;

/**
 * Binding for the main screen layout. Views are located only by id and none gets a bound
 * expression, so the HomeViewModel is stored but never read here.
 */
public class MainContentBinding extends MainContentBaseBinding {
  
  // includes
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Fifteen ids map to indices 1 to 15; with the root at 0, mapBindings below needs 16 slots.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  
  // views
  private final RelativeLayout root;
  
  private long dirtyFlags = -1L;
  
  static {
    viewsWithIds.put(R.id.main_view_pager, 1);
    viewsWithIds.put(R.id.add_watch_zone_create_btn_container, 2);
    viewsWithIds.put(R.id.create_add_zone_btn, 3);
    viewsWithIds.put(R.id.create_add_zone_btn_image, 4);
    viewsWithIds.put(R.id.create_add_zone_btn_title, 5);
    viewsWithIds.put(R.id.main_alert_btn_container, 6);
    viewsWithIds.put(R.id.main_alert_btn, 7);
    viewsWithIds.put(R.id.main_alert_btn_image, 8);
    viewsWithIds.put(R.id.main_account_btn_container, 9);
    viewsWithIds.put(R.id.main_setting_layout, 10);
    viewsWithIds.put(R.id.main_setting_btn_image, 11);
    viewsWithIds.put(R.id.main_setting_btn_title, 12);
    viewsWithIds.put(R.id.main_setting_label_container, 13);
    viewsWithIds.put(R.id.main_setting_label, 14);
    viewsWithIds.put(R.id.main_my_current_location, 15);
  }
  
  public MainContentBinding(DataBindingComponent bindingComponent, View root) {
    // Adding an id means raising this count and extending the constructor's argument list to
    // match.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
  }
  
  private MainContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base class's parameter order, not index order, and each cast must match
    // the view's class in the layout or construction throws ClassCastException. For example, index
    // 15, the current-location id, is the FloatingActionButton passed first.
    super(bindingComponent, root, 1
        , (FloatingActionButton) bindings[15]
        , (AppCompatImageView) bindings[7]
        , (AppCompatTextView) bindings[8]
        , (CardView) bindings[2]
        , (AppCompatImageView) bindings[4]
        , (AppCompatTextView) bindings[5]
        , (AppCompatImageView) bindings[13]
        , (AppCompatTextView) bindings[14]
        , (RelativeLayout) bindings[6]
        , (RelativeLayout) bindings[3]
        , (RelativeLayout) bindings[12]
        , (RelativeLayout) bindings[9]
        , (ViewPager) bindings[1]
        , (AppCompatImageView) bindings[10]
        , (AppCompatTextView) bindings[11]
        );
    this.root = (RelativeLayout) bindings[0];
    // Clearing the root's tag after mapping and then calling setRootTag lets this binding be
    // looked up from its root view.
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
            return onChangeViewModel((HomeViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(HomeViewModel ViewModel, int fieldId) {
    // Only a whole-object change sets 0x1 and asks for a rebind; single property ids return false.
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
        setViewModel((HomeViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }
  
  public void setViewModel(HomeViewModel ViewModel) {
    this.viewModel = ViewModel;
  }
  
  @Override
  protected void executeBindings() {
    // Clearing under the lock makes hasPendingBindings false until the next invalidation or
    // change.
    synchronized(this) {
        dirtyFlags = 0;
    }
  }
}
