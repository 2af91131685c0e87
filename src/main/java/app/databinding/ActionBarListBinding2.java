/*
 * Binds a list screen of seven rows and an included action bar to a HelpViewModel.
 * setDetailViewModel stores and registers the model and marks a dirty bit, and onFieldChange marks
 * a bit when a registered observable reports a change. executeBindings then takes and clears the
 * bits and updates only the views those bits cover. Six rows each get a ClickHandler, and onClick
 * forwards a click to a model method chosen by the handler's id, while the fifth row's visibility
 * follows the model's visibility field. Every read and write of the dirty bits happens inside
 * synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;

import app.callback.ClickHandler;

public class ActionBarListBinding2 extends ActionBarListBindingBase implements ClickHandler.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ten slots: index 0 is the root, 1 to 7 are the LinearLayout rows, 8 is the included action
    // bar and 9 is the title view; the private constructor casts each slot by the same index
    // mapBindings fills.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The included layout_action_bar sits under the root (index 0), and its binding is stored in
    // slot 8.
    sIncludes.setIncludes(0, 
            new String[] {"layout_action_bar"},
            new int[] {8},
            new int[] {R.layout.layout_action_bar});
    sViewsWithIds = new SparseIntArray();
    // titleText has an id but no binding expression, so it is only looked up and kept in slot 9.
    sViewsWithIds.put(R.id.titleText, 9);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * One listener per clickable row; each is created once in the constructor and never replaced, so
   * executeBindings only attaches them on a full invalidation.
   */
  private final View.OnClickListener clickListener5;
  private final View.OnClickListener clickListener6;
  private final View.OnClickListener clickListener3;
  private final View.OnClickListener clickListener4;
  private final View.OnClickListener clickListener1;
  private final View.OnClickListener clickListener2;

  public ActionBarListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and returns the ten-slot array that the private constructor
    // casts from.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActionBarListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observed local slots, matching the ids 0 to 2 that onFieldChange switches
    // on.
    super(bindingComponent, root, 3
        , (app.databinding.ItemHeaderBinding) bindings[8]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[5]
        , (AppCompatTextView) bindings[9]
        );
    // Registers the included action bar binding as a child of this one; executeBindings later
    // drives it with executeBindingsOn.
    setContainedBinding(this.actionBar);
    // Clearing the layout tags on the bound views and then calling setRootTag leaves only the root
    // pointing at this binding.
    this.row1.setTag(null);
    this.row2.setTag(null);
    this.row3.setTag(null);
    this.row4.setTag(null);
    this.row5.setTag(null);
    this.row6.setTag(null);
    this.row7.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    clickListener5 = new ClickHandler(this, 5);
    clickListener6 = new ClickHandler(this, 6);
    clickListener3 = new ClickHandler(this, 3);
    clickListener4 = new ClickHandler(this, 4);
    clickListener1 = new ClickHandler(this, 1);
    clickListener2 = new ClickHandler(this, 2);
    // Sets bit 0x8 so the first pass attaches the listeners and sets row5's visibility.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x8 is part of both masks executeBindings tests (0xe and 0x8), so one pass rebinds
            // everything; the included action bar is invalidated on its own.
            mDirtyFlags = 8;
    }
    actionBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending work in either this binding or the included action bar counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (actionBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateRegistration: 1 for the visibility field and
    // 2 for the model. Each handler sets its own bit only for BR._all and returns false for any
    // other property id, so such changes leave the views untouched.
    switch (localFieldId) {
        case 0 :
            return onChangeToolbar((app.databinding.ItemHeaderBinding) object, fieldId);
        case 1 :
            return onChangeObservable((androidx.databinding.ObservableField) object, fieldId);
        case 2 :
            return onChangeDetailViewModel((app.main.HelpViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(app.databinding.ItemHeaderBinding Toolbar, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeObservable(androidx.databinding.ObservableField Observable, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDetailViewModel(app.main.HelpViewModel DetailViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // A value of another type fails the cast with ClassCastException.
    if (BR.viewModel == variableId) {
      setDetailViewModel((app.main.HelpViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDetailViewModel(@Nullable app.main.HelpViewModel DetailViewModel) {
    // Registering slot 2 routes model-wide changes to onChangeDetailViewModel. Setting bit 0x4
    // makes the next pass re-read the visibility field even when the same model is passed again.
    updateRegistration(2, DetailViewModel);
    this.mDetailViewModel = DetailViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // being written sets a fresh bit for another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int androidxDatabindingViewDataBindingSafeUnboxMGetVisibility4 = 0;
    app.main.HelpViewModel detailViewModel = mDetailViewModel;
    androidx.databinding.ObservableField<java.lang.Integer> observable = null;
    java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxMGetVisibility = null;

    // 0xe covers the visibility field (0x2), the model (0x4) and full invalidation (0x8), so any
    // of these re-reads the visibility.
    if ((dirtyFlags & 0xeL) != 0) {



            if (detailViewModel != null) {
                // read detailViewModel.visibility
                observable = detailViewModel.getVisibility();
            }
        // Re-registered on each pass so that slot 1 follows whichever field the current model
        // returns.
        updateRegistration(1, observable);


        if ((dirtyFlags & 0xeL) != 0) {
            if (observable != null) {
                androidxDatabindingViewDataBindingSafeUnboxMGetVisibility = ( observable.get());
            }
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxMGetVisibility)
        androidxDatabindingViewDataBindingSafeUnboxMGetVisibility4 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxMGetVisibility);
    }
    // The listeners never change, so they are attached only on a full invalidation. By onClick id:
    // row1 gets 5, row2 gets 2 (openSupport), row3 gets 3 (share), row4 gets 1 (openAboutUs), row6
    // gets 6 (terms) and row7 gets 4 (rate); row5 gets no listener.
    if ((dirtyFlags & 0x8L) != 0) {
        this.row1.setOnClickListener(clickListener5);
        this.row2.setOnClickListener(clickListener2);
        this.row3.setOnClickListener(clickListener3);
        this.row4.setOnClickListener(clickListener1);
        this.row6.setOnClickListener(clickListener6);
        this.row7.setOnClickListener(clickListener4);
    }
    // safeUnbox turns a missing model or a null value into 0, which is View.VISIBLE, so with no
    // model row5 is shown.
    if ((dirtyFlags & 0xeL) != 0) {

        this.row5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMGetVisibility4);
    }
    // Runs the included action bar's own pending bindings in the same pass.
    executeBindingsOn(actionBar);
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // Each case reads mDetailViewModel once into a local, so a concurrent setDetailViewModel
    // cannot null it between the check and the call; with no model set, the click does nothing.
    switch(sourceId) {
                case 5: {
                    // localize variables for thread safety
                    // detailViewModel
                    app.main.HelpViewModel detailViewModel = mDetailViewModel;
                    // detailViewModel != null
                    boolean detailViewModelJavaLangObjectNull = false;



                    detailViewModelJavaLangObjectNull = (detailViewModel) != (null);
                    if (detailViewModelJavaLangObjectNull) {




                        detailViewModel.openFacebookPage();
                    }
                    break;
                }

                case 6: {
                    // localize variables for thread safety
                    // detailViewModel
                    app.main.HelpViewModel detailViewModel = mDetailViewModel;
                    // detailViewModel != null
                    boolean detailViewModelJavaLangObjectNull = false;



                    detailViewModelJavaLangObjectNull = (detailViewModel) != (null);
                    if (detailViewModelJavaLangObjectNull) {




                        detailViewModel.openTermsAndConditions();
                    }
                    break;
                }

                case 3: {
                    // localize variables for thread safety
                    // detailViewModel != null
                    boolean detailViewModelJavaLangObjectNull = false;
                    // detailViewModel
                    app.main.HelpViewModel detailViewModel = mDetailViewModel;



                    detailViewModelJavaLangObjectNull = (detailViewModel) != (null);
                    if (detailViewModelJavaLangObjectNull) {




                        detailViewModel.invokeShareCallback();
                    }
                    break;
                }

                case 4: {
                    // localize variables for thread safety
                    // detailViewModel != null
                    boolean detailViewModelJavaLangObjectNull = false;
                    // detailViewModel
                    app.main.HelpViewModel detailViewModel = mDetailViewModel;



                    detailViewModelJavaLangObjectNull = (detailViewModel) != (null);
                    if (detailViewModelJavaLangObjectNull) {




                        detailViewModel.invokeRateCallback();
                    }
                    break;
                }

                case 1: {
                    // localize variables for thread safety
                    // detailViewModel != null
                    boolean detailViewModelJavaLangObjectNull = false;
                    // detailViewModel
                    app.main.HelpViewModel detailViewModel = mDetailViewModel;



                    detailViewModelJavaLangObjectNull = (detailViewModel) != (null);
                    if (detailViewModelJavaLangObjectNull) {




                        detailViewModel.openAboutUs();
                    }
                    break;
                }

                case 2: {
                    // localize variables for thread safety
                    // detailViewModel != null
                    boolean detailViewModelJavaLangObjectNull = false;
                    // detailViewModel
                    app.main.HelpViewModel detailViewModel = mDetailViewModel;



                    detailViewModelJavaLangObjectNull = (detailViewModel) != (null);
                    if (detailViewModelJavaLangObjectNull) {




                        detailViewModel.openSupport();
                    }
                    break;
                }
            }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): Observable
      flag 2 (0x4L): detailViewModel
      flag 3 (0x8L): null
    */
}
