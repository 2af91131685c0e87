/*
 * Binds an address search bar to an AddressSearchViewModel. The search text and a text watcher go
 * to the auto-complete field, the postcode to a text view, and loading and results visibility to
 * two views, while two views call clearSearch and selectCurrentAddress when clicked. One dirty
 * word holds a bit per observable slot plus 0x40 for a full refresh. onFieldChange and
 * setViewModel set bits; executeBindings takes and clears them, re-reads only the values whose
 * masks match, then runs the included header's bindings.
 */
package app.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;
import app.address.search.AddressSearchViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;

public class SearchBarBindingImpl extends AutoCompleteBinding
    implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Ten slots: 0 is the root, 1 to 6 are views this binding writes to or listens on, 7 is the
    // included header, and 8 and 9 come from the ids below.
    sIncludes =
        new ViewDataBinding.IncludedLayouts(10);
    // The layout_action_bar include under the root (slot 0) lands in slot 7 as an
    // ItemHeaderBinding.
    sIncludes.setIncludes(0, new String[] { "layout_action_bar" }, new int[] { 7 },
        new int[] { R.layout.layout_action_bar });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgAddress, 8);
    sViewsWithIds.put(R.id.list, 9);
  }

  private final LinearLayout mboundView0;
  private final AppCompatImageView mboundView3;
  private final LinearLayout mboundView4;
  private final TextView mboundView5;
  private final AppCompatImageView mboundView6;
  /**
   * Click listeners for mboundView3 and mboundView4, built with ids 1 and 2, the numbers onClick
   * switches on.
   */
  private final View.OnClickListener mCallback3;
  private final View.OnClickListener mCallback4;

  // One bit per observed value whose bindings must be evaluated again.
  private long mDirtyFlags = -1L;

  public SearchBarBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SearchBarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Six observable slots: 0 search text, 1 action bar, 2 postcode, 3 loading visibility, 4 view
    // model and 5 results visibility. The slot-8 view is cast to AppCompatTextView and the slot-9
    // view to RecyclerView.
    super(bindingComponent, root, 6, (AppCompatAutoCompleteTextView) bindings[2],
        (ItemHeaderBinding) bindings[7], (LinearLayout) bindings[1],
        (AppCompatTextView) bindings[8], (RecyclerView) bindings[9]);
    this.suggestionsEdit.setTag(null);
    setContainedBinding(this.searchBar);
    this.suggestionsLayout.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (AppCompatImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (LinearLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (AppCompatImageView) bindings[6];
    this.mboundView6.setTag(null);
    setRootTag(root);
    // The listeners are built before invalidateAll, so the first pass has them to attach.
    mCallback3 = new ClickHandler(this, 1);
    mCallback4 = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bits: 0x1 text, 0x2 action bar, 0x4 postcode, 0x8 loading, 0x10 view model, 0x20 results,
      // 0x40 full refresh.
      mDirtyFlags = 0x40L;
    }
    searchBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (searchBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((AddressSearchViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(AddressSearchViewModel ViewModel) {
    // Slot 4 receives BR._all changes from the view model itself. Bit 0x10 is set here too, and
    // every value mask except the click-listener one includes it, so all five view-model values
    // are read again.
    updateRegistration(4, ViewModel);
    this.viewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelText((ObservableField<java.lang.String>) object, fieldId);
      case 1:
        return onChangeActionBar((ItemHeaderBinding) object, fieldId);
      case 2:
        return onChangeViewModelHint((ObservableField<java.lang.String>) object, fieldId);
      case 3:
        return onChangeViewModelVisibility((ObservableField<java.lang.Integer>) object, fieldId);
      case 4:
        return onChangeViewModel((AddressSearchViewModel) object, fieldId);
      case 5:
        return onChangeViewModelIcon((ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelText(ObservableField<java.lang.String> ViewModelText,
      int fieldId) {
    // ObservableField.set reports BR._all; notifications for any other property id are ignored.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeActionBar(ItemHeaderBinding ActionBar, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelHint(ObservableField<java.lang.String> ViewModelHint,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelVisibility(ObservableField<java.lang.Integer> ViewModelVisibility,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(AddressSearchViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelIcon(
      ObservableField<java.lang.Integer> ViewModelIcon, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking and clearing the flags under the lock keeps any change that lands during this pass
    // for the next one.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelText1 = null;
    TextWatcher viewModelTextWatcherWithDelay = null;
    int viewModelVisibilityViewVISIBLEViewGONE = 0;
    java.lang.String viewModelHint = null;
    java.lang.Integer viewModelIconGet = null;
    int viewModelIconViewVISIBLEViewGONE = 0;

    AddressSearchViewModel viewModel = this.viewModel;
    java.lang.Integer viewModelVisibility = null;
    ObservableField<java.lang.Integer> viewModelIcon = null;
    ObservableField<Integer> viewModelVisibility1 = null;
    ObservableField<java.lang.String> viewModelText2 = null;
    ObservableField<java.lang.String> viewModelText3 = null;

    // 0x7d is every bit except the action bar's 0x2. For example, a loading-visibility change
    // gives 0x8, which matches 0x7d and 0x58 but not 0x51, 0x50, 0x54 or 0x70, so only
    // suggestionsLayout's visibility is set.
    if ((dirtyFlags & 0x7dL) != 0) {

      if ((dirtyFlags & 0x51L) != 0) {
        if (viewModel != null) {
          // read viewModel.searchText
          viewModelText2 = viewModel.getSearchText();
        }
        // Re-registering slot 0 moves the listener to the current view model's field, or drops it
        // when the field is null.
        updateRegistration(0, viewModelText2);

        if (viewModelText2 != null) {
          viewModelText1 = viewModelText2.get();
        }
      }
      // A watcher is made only for a new view model or a full refresh (0x50), never for a text
      // change alone.
      if ((dirtyFlags & 0x50L) != 0) {
        if (viewModel != null) {
          // read viewModel.textWatcherWithDelay
          viewModelTextWatcherWithDelay = viewModel.createTextWatcher();
        }
      }
      if ((dirtyFlags & 0x54L) != 0) {
        if (viewModel != null) {
          // read viewModel.postcode
          viewModelText3 = viewModel.getPostcode();
        }
        updateRegistration(2, viewModelText3);

        if (viewModelText3 != null) {
          viewModelHint = viewModelText3.get();
        }
      }
      if ((dirtyFlags & 0x58L) != 0) {
        if (viewModel != null) {
          // read viewModel.loadingVisibility
          viewModelVisibility1 = viewModel.getLoadingVisibility();
        }
        // safeUnbox maps null to 0, which is View.VISIBLE, so with no view model suggestionsLayout
        // is shown.
        updateRegistration(3, viewModelVisibility1);

        if (viewModelVisibility1 != null) {
          viewModelVisibility = viewModelVisibility1.get();
        }

        viewModelVisibilityViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewModelVisibility);
      }
      if ((dirtyFlags & 0x70L) != 0) {
        if (viewModel != null) {
          // read viewModel.icon
          viewModelIcon = viewModel.getResultsVisibility();
        }
        // viewModelIcon holds the field from getResultsVisibility; slot 5 follows it, and its
        // value sets mboundView6's visibility.
        updateRegistration(5, viewModelIcon);

        if (viewModelIcon != null) {
          viewModelIconGet = viewModelIcon.get();
        }

        viewModelIconViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewModelIconGet);
      }
    }
    if ((dirtyFlags & 0x51L) != 0) {

      // TextViewBindingAdapter.setText leaves the field alone when the text has not changed, so
      // rebinding while the user types keeps the cursor in place.
      TextViewBindingAdapter.setText(this.suggestionsEdit, viewModelText1);
    }
    if ((dirtyFlags & 0x50L) != 0) {

      this.suggestionsEdit.addTextChangedListener(viewModelTextWatcherWithDelay);
    }
    if ((dirtyFlags & 0x58L) != 0) {

      this.suggestionsLayout.setVisibility(viewModelVisibilityViewVISIBLEViewGONE);
    }
    // The listeners depend only on the full-refresh bit. A new view model does not re-set them
    // because onClick reads this.viewModel at click time.
    if ((dirtyFlags & 0x40L) != 0) {

      this.mboundView3.setOnClickListener(mCallback3);
      this.mboundView4.setOnClickListener(mCallback4);
    }
    if ((dirtyFlags & 0x54L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView5, viewModelHint);
    }
    if ((dirtyFlags & 0x70L) != 0) {

      this.mboundView6.setVisibility(viewModelIconViewVISIBLEViewGONE);
    }
    // The header's pending bindings run at the end of every pass, whatever the bits.
    ViewDataBinding.executeBindingsOn(searchBar);
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    switch (sourceId) {
      case 1: {
        // viewModel::clearSearch


        AddressSearchViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // With no view model, a click on either view does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.clearSearch();
        }
        break;
      }
      // Case 2 matches mCallback4's id, the listener on mboundView4.
      case 2: {
        // viewModel::selectCurrentAddress


        AddressSearchViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.selectCurrentAddress();
        }
        break;
      }
    }
  }
}
