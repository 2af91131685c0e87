/*
 * Binds a SettingsViewModel to a screen with an included action bar, a title text, a save button
 * and an editable text field. Text flows both ways: executeBindings copies viewModel.apiClient
 * into inputField, and titleChangedListener copies edits back. Clicks on saveButton and titleText
 * carry ClickHandler ids 1 and 2 into onClick, which calls logout or resetBaseUrl. setViewModel
 * and observed changes set bits in mDirtyFlags and request a rebind. executeBindings reads and
 * clears those bits under the lock, then runs the contained toolbar's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.observable.ObservableText;
import app.settings.SettingsViewModel;
import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;

public class EditTitleBinding extends SearchFieldBinding implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots in all. The root (slot 0) includes layout_action_bar, whose binding is placed in
    // slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
            new String[] {"layout_action_bar"},
            new int[] {4},
            new int[] {R.layout.layout_action_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bindb_id_04e2, 5);
  }
  // views
  private final AppCompatButton saveButton;
  // listeners
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback1;
  // writes the edited text back into viewModel.apiClient
  private InverseBindingListener titleChangedListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Reads the text at the moment the listener fires. If there is no view model or no
      // apiClient, the edit is not stored anywhere.
      String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField);
      // viewModel
      SettingsViewModel viewModel = EditTitleBinding.this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getApiClient()
        ObservableField viewModelGetApiClient = null;
        // viewModel.getApiClient() != null
        boolean viewModelGetApiClientJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModelGetApiClient = viewModel.getApiClient();

          viewModelGetApiClientJavaLangObjectNull = (viewModelGetApiClient) != (null);
          if (viewModelGetApiClientJavaLangObjectNull) {




            viewModelGetApiClient.set(callbackArg_0);
          }
        }
    }
  };

  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x8.
   */
  private long mDirtyFlags = -1L;
  public EditTitleBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private EditTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Uses 3 local fields: id 0 for the header, 1 for viewModel and 2 for the apiClient field,
    // matching onFieldChange. Slot 2 is not passed up; it becomes saveButton below.
    super(bindingComponent, root, 3
        , (ItemHeaderBinding) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
        );
    // Makes toolbar a child of this binding, so its rebind requests are routed here; its bindings
    // then run through executeBindingsOn at the end of executeBindings.
    setContainedBinding(toolbar);
    this.content.setTag(null);
    this.saveButton = (AppCompatButton) bindings[2];
    this.saveButton.setTag(null);
    this.titleText.setTag(null);
    this.inputField.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ClickHandler(this, 2);
    mCallback1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags rather than ORing them in. 0x8 alone is enough because it falls inside
      // every mask executeBindings tests. The toolbar is invalidated separately because its flags
      // live in its own binding.
      mDirtyFlags = 8L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id given to updateRegistration. Each handler reacts only to BR._all, so
    // a change reported for one named property does not mark anything dirty.
    switch (localFieldId) {
      case 0 :
        return onChangeHeader((ItemHeaderBinding) object, fieldId);
      case 1 :
        return onChangeViewModel((SettingsViewModel) object, fieldId);
      case 2 :
        return onChangeErrorState((ObservableText) object, fieldId);
    }
    return false;
  }

  private boolean onChangeHeader(ItemHeaderBinding Header, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(SettingsViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Handles id 2, which executeBindings registers to viewModel.apiClient. Its 0x4 bit makes the
   * next pass re-read that field into inputField.
   */
  private boolean onChangeErrorState(ObservableText ErrorState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
    switch(callbackArg_0) {
      case 2: {
        // viewModel
        SettingsViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel.resetBaseUrl();
        }
        break;
      }
      case 1: {
        // viewModel
        SettingsViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.logout(callbackArg_1);
        }
        break;
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((SettingsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * updateRegistration moves the id 1 listener from the old model to the new one, so later BR._all
   * changes on the model set 0x2. That bit makes executeBindings re-read apiClient from the new
   * model.
   */
  public void setViewModel(SettingsViewModel ViewModel) {
    updateRegistration(1, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so bits set by another thread during this pass
    // survive into the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField viewModelApiClient = null;
    SettingsViewModel viewModel = this.viewModel;
    String viewModelApiClientGet = null;
    boolean viewModelApiClientJavaLangObjectNull = false;

    // The 0xe mask covers viewModel, apiClient and full invalidation. After setViewModel only 0x2
    // is set: 0x2 & 0xe = 0x2, so apiClient is re-read and the text is reset, while 0x2 & 0x8 = 0
    // leaves the listeners alone. A header change by itself (0x1) skips both blocks.
    if ((dirtyFlags & 0xeL) != 0) {



        if (viewModel != null) {
          // read viewModel.apiClient
          viewModelApiClient = viewModel.getApiClient();
        }
        // Runs even when apiClient is null, so registration id 2 always follows the current
        // model's field.
        updateRegistration(2, viewModelApiClient);


        viewModelApiClientJavaLangObjectNull = (viewModelApiClient) != (null);
        if (viewModelApiClientJavaLangObjectNull) {


          // read viewModel.apiClient.get()
          viewModelApiClientGet = (String) viewModelApiClient.get();
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {

      this.saveButton.setOnClickListener(mCallback1);
      this.titleText.setOnClickListener(mCallback2);
      // Every text change now calls titleChangedListener, which writes the text into apiClient.
      // The three nulls leave the before-, on- and after-text-changed callbacks unset.
      TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, titleChangedListener);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      // When an edit wrote back the same string, setText leaves the view's content unchanged, so
      // the write-back and this read do not keep re-triggering each other.
      TextViewBindingAdapter.setText(this.inputField, viewModelApiClientGet);
    }
    // Runs the toolbar's pending bindings on every pass, whatever bits were set here.
    ViewDataBinding.executeBindingsOn(toolbar);
  }
  /* flag mapping
   flag 0 (0x1L): header
   flag 1 (0x2L): viewModel
   flag 2 (0x4L): viewModel.apiClient
   flag 3 (0x8L): invalidate all
  flag mapping end*/
}
