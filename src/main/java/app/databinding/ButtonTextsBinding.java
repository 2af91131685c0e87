/*
 * Attaches one click handler to titleText that submits a report through a ReportPresenter. Two
 * dirty bits track changes: 0x1 when the presenter is set or changes as a whole, and 0x2 for a
 * full invalidation. Only the full pass touches the views. The listener reads the presenter at tap
 * time, so swapping presenters needs no new listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.elnefen.alert2me.R;

import app.callback.ClickHandler;
import app.reports.ui.ReportPresenter;
import com.elnefen.alert2me.BR;

public class ButtonTextsBinding extends FragmentReportMediaBinding implements ClickHandler.ClickCallback {
  
  // includes
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Four views are found by id at indices 2 to 5; index 0 is the root, and index 1 has no id entry
   * here.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  
  // views
  private final LinearLayout root;
  
  // listeners
  private final View.OnClickListener clickListener;
  private long dirtyFlags = -1L;
  
  static {
    viewsWithIds.put(R.id.report_pager, 2);
    viewsWithIds.put(R.id.report_title, 3);
    viewsWithIds.put(R.id.report_message, 4);
    viewsWithIds.put(R.id.report_action_btn, 5);
  }
  
  public ButtonTextsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }
  
  private ButtonTextsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 is the presenter's slot 0; each cast must match the layout's view class
    // or construction throws ClassCastException.
    super(bindingComponent, root, 1
        , (AppCompatButton) bindings[5]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[3]
        , (ViewPager) bindings[2]
        );
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // A single handler is enough because onClick never looks at the source id.
    this.clickListener = new ClickHandler(this, 1);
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
            return onChangeViewModel((ReportPresenter) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(ReportPresenter ViewModel, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  
  @Override
  public final void onClick(int sourceId, View v) {
    // localize variables for thread safety
    ReportPresenter viewModel = this.viewModel;
    if (viewModel != null) {
        viewModel.submitReport();
    }
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
        setViewModel((ReportPresenter) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }
  
  public void setViewModel(ReportPresenter ViewModel) {
    // Moves the slot 0 listener to the new presenter before marking bit 0x1 and asking for a
    // rebind.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // Example: invalidateAll leaves 0x2 and setViewModel adds 0x1, giving 0x3, so the first pass
    // sets the listener; a later setViewModel leaves only 0x1, and this pass changes nothing.
    if ((dirtyFlags & 0x2L) != 0) {
        this.titleText.setOnClickListener(this.clickListener);
    }
  }
}
