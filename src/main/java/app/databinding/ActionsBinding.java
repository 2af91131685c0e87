/*
 * Binds an action screen with a header, a body, a title, a subtitle and a footer text to an
 * ActionsViewModel. A dirty-flag word records what changed: bit 0x1 is the view model, 0x2 is its
 * viewState field and 0x4 is a full invalidation. Setters and observable callbacks set bits and
 * ask for a rebind. executeBindings later takes and clears the bits under the lock, sets the
 * header's visibility from viewState, and attaches the two click listeners only on a full pass.
 * Taps on title and subtitle reach onClick with ids 1 and 2 and call goNext or goBack.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;

import actions.ActionsViewModel;
import app.callback.ClickHandler;
import com.elnefen.alert2me.BR;

public class ActionsBinding extends TwoLayoutsBinding implements ClickHandler.ClickCallback {
  
  // callbacks
  private final View.OnClickListener backClickListener;
  
  private final View.OnClickListener nextClickListener;
  
  // includes
  private static final ViewDataBinding.IncludedLayouts includes = null;
  
  // views
  private final RelativeLayout root;
  
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  
  private long dirtyFlags = -1L;
  
  static {
    viewsWithIds.put(R.id.errorView, 4);
    viewsWithIds.put(R.id.loaderView, 5);
  }
  
  public ActionsBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: index 0 is the root, and 4 and 5 come from the error and loader ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }
  
  private ActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2 gives the view model slot 0 and its viewState slot 1; the error view
    // becomes body and the loader view becomes footerText.
    super(bindingComponent, root, 2
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[4]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[5]);
    this.header.setTag(null);
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.title.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    // The number given here is the sourceId that onClick switches on: 2 leads to goBack and 1
    // leads to goNext.
    this.backClickListener = new ClickHandler(this, 2);
    this.nextClickListener = new ClickHandler(this, 1);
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
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
        case 0 :
            return onChangeViewModel((ActionsViewModel) object, fieldId);
        case 1 :
            return onChangeViewState((ObservableField<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(ActionsViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewState(ObservableField<Integer> ViewState, int fieldId) {
    // Marks only the visibility bit 0x2, so the next pass leaves the click listeners alone.
    if (fieldId == BR._all) {
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  
  @Override
  public final void onClick(int sourceId, View v) {
    switch (sourceId) {
        case 1: {
            // localize variables for thread safety
            ActionsViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.goNext();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            ActionsViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.goBack();
            }
            break;
        }
    }
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
        setViewModel((ActionsViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }
  
  public void setViewModel(ActionsViewModel ViewModel) {
    // Moves the slot 0 listener to the new model, so the old model's changes no longer reach this
    // binding.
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
        // Copying and clearing under the lock keeps any bit that another thread sets after this
        // point for the following pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // field component viewState
    ObservableField<Integer> viewState = null;
    // viewModel
    ActionsViewModel viewModel = this.viewModel;
    // field component viewState.get()
    Integer viewStateValue = null;
    // component visibility
    int componentVisibility = 0;
    if ((dirtyFlags & 0x7L) != 0) {
        
        // read viewModel.viewState
        viewState = (viewModel != null) ? viewModel.getViewState() : null;
        
        updateRegistration(1, viewState);
        
        if ((dirtyFlags & 0x7L) != 0) {
                // read component viewState.get()
                viewStateValue = (viewState != null) ? viewState.get() : null;
        }
        
        // read component visibility
        componentVisibility = ViewDataBinding.safeUnbox(viewStateValue);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        this.header.setVisibility(componentVisibility);
    }
    // Example: construction leaves 0x4 and setViewModel adds 0x1, so the first pass sees 0x5 and
    // sets both visibility and listeners; a later viewState change brings only 0x2 and sets
    // visibility alone.
    if ((dirtyFlags & 0x4L) != 0) {
        this.title.setOnClickListener(this.nextClickListener);
        this.subtitleText.setOnClickListener(this.backClickListener);
    }
  }
}
