/*
 * Binds a ProfileViewModel to a card layout that holds eight included edit-text layouts. The
 * public constructor maps the view tree into 19 slots. The private constructor assigns the
 * FormBinding slots to EditTextsBindingBase's fields and marks each one as contained.
 * executeBindings shows or hides container from viewModel.visibility, attaches the card's click
 * listener on a full invalidation, then runs each child's pending bindings. Clicks on cardView
 * reach onClick, which calls viewModel.callback(). Bits in mDirtyFlags, set by setViewModel and
 * the onChange handlers, decide which parts of a pass run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.user.ProfileViewModel;
import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;

public class ListItemBinding extends EditTextsBindingBase implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // 19 slots in all. Slot 1 (secondContainer) includes four edit-text layouts into slots 10, 13,
    // 14 and 15. The rows in slots 4–7 each include one, into slots 8, 9, 11 and 12.
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    sIncludes.setIncludes(1, 
            new String[] {"layout_edit_text", "layout_edit_text", "layout_edit_text", "layout_edit_text"},
            new int[] {10, 13, 14, 15},
            new int[] {R.layout.layout_edit_text, R.layout.layout_edit_text, R.layout.layout_edit_text, R.layout.layout_edit_text});
    sIncludes.setIncludes(4, 
            new String[] {"layout_edit_text"},
            new int[] {8},
            new int[] {R.layout.layout_edit_text});
    sIncludes.setIncludes(5, 
            new String[] {"layout_edit_text"},
            new int[] {9},
            new int[] {R.layout.layout_edit_text});
    sIncludes.setIncludes(6, 
            new String[] {"layout_edit_text"},
            new int[] {11},
            new int[] {R.layout.layout_edit_text});
    sIncludes.setIncludes(7, 
            new String[] {"layout_edit_text"},
            new int[] {12},
            new int[] {R.layout.layout_edit_text});
    // Plain ids for the views the constructor casts from slots 16, 17 and 18: titleText, iconView
    // and divider.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bindb_id_04b9, 16);
    sViewsWithIds.put(R.id.bindb_id_022e, 17);
    sViewsWithIds.put(R.id.bindb_id_0506, 18);
  }
  // views
  private final androidx.cardview.widget.CardView cardView;
  private final android.widget.LinearLayout firstContainer;
  private final android.widget.LinearLayout secondContainer;
  private final RelativeLayout row1;
  private final RelativeLayout row2;
  private final RelativeLayout row3;
  private final RelativeLayout row4;
  // listeners
  private final android.view.View.OnClickListener mCallback;

  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x400.
   */
  private long mDirtyFlags = -1L;
  public ListItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Uses 10 local fields: ids 0–7 for the FormBindings, 8 for the visibility field and 9 for the
    // view model, as onFieldChange dispatches them. The slot-to-field pairing is fixed here: for
    // example, phoneInput comes from slot 8 inside row1, and nameInput from slot 11 inside row3.
    super(bindingComponent, root, 10
        , (AppCompatImageView) bindings[17]
        , (FormBinding) bindings[11]
        , (FormBinding) bindings[10]
        , (FormBinding) bindings[8]
        , (FormBinding) bindings[15]
        , (FormBinding) bindings[14]
        , (FormBinding) bindings[12]
        , (FormBinding) bindings[9]
        , (FormBinding) bindings[13]
        , (LinearLayout) bindings[2]
        , (AppCompatTextView) bindings[16]
        , (View) bindings[18]
        );
    // Each call makes this binding the parent of one FormBinding, so that child's rebind requests
    // are routed here. executeBindings then runs them through executeBindingsOn.
    setContainedBinding(nameInput);
    setContainedBinding(emailInput);
    setContainedBinding(phoneInput);
    setContainedBinding(addressInput);
    setContainedBinding(cityInput);
    setContainedBinding(stateInput);
    setContainedBinding(zipInput);
    setContainedBinding(countryInput);
    this.container.setTag(null);
    this.firstContainer = (android.widget.LinearLayout) bindings[0];
    this.firstContainer.setTag(null);
    this.secondContainer = (android.widget.LinearLayout) bindings[1];
    this.secondContainer.setTag(null);
    this.cardView = (androidx.cardview.widget.CardView) bindings[3];
    this.cardView.setTag(null);
    this.row1 = (android.widget.RelativeLayout) bindings[4];
    this.row1.setTag(null);
    this.row2 = (android.widget.RelativeLayout) bindings[5];
    this.row2.setTag(null);
    this.row3 = (android.widget.RelativeLayout) bindings[6];
    this.row3.setTag(null);
    this.row4 = (android.widget.RelativeLayout) bindings[7];
    this.row4.setTag(null);
    setRootTag(root);
    // listeners
    mCallback = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Returns true at the first child with pending work; the order of the checks does not change
    // the answer.
    if (phoneInput.hasPendingBindings()) {
      return true;
    }
    if (zipInput.hasPendingBindings()) {
      return true;
    }
    if (emailInput.hasPendingBindings()) {
      return true;
    }
    if (nameInput.hasPendingBindings()) {
      return true;
    }
    if (stateInput.hasPendingBindings()) {
      return true;
    }
    if (countryInput.hasPendingBindings()) {
      return true;
    }
    if (cityInput.hasPendingBindings()) {
      return true;
    }
    if (addressInput.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets 0x400 alone because it falls inside both masks executeBindings tests (0x700 and
      // 0x400). Each FormBinding is invalidated separately because its flags are its own.
      mDirtyFlags = 0x400L;
    }
    phoneInput.invalidateAll();
    zipInput.invalidateAll();
    emailInput.invalidateAll();
    nameInput.invalidateAll();
    stateInput.invalidateAll();
    countryInput.invalidateAll();
    cityInput.invalidateAll();
    addressInput.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0–7 set bits 0x1–0x80, which no mask in executeBindings tests. A child change therefore
    // only leads to that child's own bindings running at the end of the pass.
    switch (localFieldId) {
      case 0 :
        return onChangeRowOne((FormBinding) object, fieldId);
      case 1 :
        return onChangeRowTwo((FormBinding) object, fieldId);
      case 2 :
        return onChangeRowThree((FormBinding) object, fieldId);
      case 3 :
        return onChangeRowFour((FormBinding) object, fieldId);
      case 4 :
        return onChangeRowSeven((FormBinding) object, fieldId);
      case 5 :
        return onChangeRowSix((FormBinding) object, fieldId);
      case 6 :
        return onChangeRowEight((FormBinding) object, fieldId);
      case 7 :
        return onChangeRowFive((FormBinding) object, fieldId);
      case 8 :
        return onChangeErrorText((ObservableField) object, fieldId);
      case 9 :
        return onChangeHeaderModel((ProfileViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeRowOne(FormBinding RowOne, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeRowTwo(FormBinding RowTwo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeRowThree(FormBinding RowThree, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeRowFour(FormBinding RowFour, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeRowSeven(FormBinding RowSeven, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeRowSix(FormBinding RowSix, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeRowEight(FormBinding RowEight, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeRowFive(FormBinding RowFive, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  /**
   * Handles id 8, which executeBindings registers to viewModel.getVisibility(). Its 0x100 bit
   * falls inside the 0x700 mask, so a visibility change is re-read and applied to container.
   */
  private boolean onChangeErrorText(ObservableField ErrorText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  /**
   * Handles id 9, the view model itself. Its 0x200 bit also lies inside 0x700.
   */
  private boolean onChangeHeaderModel(ProfileViewModel HeaderModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
    // headerModel
    ProfileViewModel headerModel = this.viewModel;
    boolean headerModelJavaLangObjectNull = false;



    headerModelJavaLangObjectNull = (headerModel) != (null);
    if (headerModelJavaLangObjectNull) {



      headerModel.callback();
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((ProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(ProfileViewModel ViewModel) {
    // Moves the id 9 listener from any previous model to this one before storing it. The 0x200 bit
    // makes the next pass read visibility from the new model.
    updateRegistration(9, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so bits set during this pass are kept for the
    // next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int headerModelVisibilityViewVISIBLEViewGONE = 0;
    Integer headerModelVisibilityGet = null;
    ProfileViewModel headerModel = this.viewModel;
    ObservableField headerModelVisibility = null;

    // Suppose visibility holds View.GONE (8) and flag 0x100 is set: 0x100 & 0x700 = 0x100, so the
    // field is re-read and container receives 8. A null model or field gives a null Integer, which
    // safeUnbox turns into 0, View.VISIBLE.
    if ((dirtyFlags & 0x700L) != 0) {



        if (headerModel != null) {
          // read headerModel.visibility
          headerModelVisibility = headerModel.getVisibility();
        }
        // Called even when the field is null, so id 8 always tracks the current model's field.
        updateRegistration(8, headerModelVisibility);


        if (headerModelVisibility != null) {
          // read headerModel.visibility.get()
          headerModelVisibilityGet = (Integer) headerModelVisibility.get();
        }


        headerModelVisibilityViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(headerModelVisibilityGet);
    }
    if ((dirtyFlags & 0x700L) != 0) {

      this.container.setVisibility(headerModelVisibilityViewVISIBLEViewGONE);
    }
    // The click listener is set only on a full invalidation because mCallback never changes after
    // construction.
    if ((dirtyFlags & 0x400L) != 0) {

      this.cardView.setOnClickListener(mCallback);
    }
    // The children always run, last, after this binding's own views have been updated.
    ViewDataBinding.executeBindingsOn(phoneInput);
    ViewDataBinding.executeBindingsOn(zipInput);
    ViewDataBinding.executeBindingsOn(emailInput);
    ViewDataBinding.executeBindingsOn(nameInput);
    ViewDataBinding.executeBindingsOn(stateInput);
    ViewDataBinding.executeBindingsOn(countryInput);
    ViewDataBinding.executeBindingsOn(cityInput);
    ViewDataBinding.executeBindingsOn(addressInput);
  }
  /* flag mapping
   flags 0-7 (0x1L-0x80L): included edit text layouts
   flag 8 (0x100L): headerModel.visibility
   flag 9 (0x200L): headerModel
   flag 10 (0x400L): invalidate all
  flag mapping end*/
}
