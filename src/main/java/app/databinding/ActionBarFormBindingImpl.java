/*
 * Binds a PasswordViewModel to a form layout. The model's submitEnabled flag drives the submit
 * button's enabled state, its visibility field drives the container's visibility, and a click on
 * the button calls submit on whatever model is current. Change notices from the model, its two
 * observable fields and the four included bindings each set one bit in mDirtyFlags through
 * onFieldChange, while setViewModel and invalidateAll set bits directly and request a rebind.
 * executeBindings then takes and clears the bits under the lock, re-reads only the model values
 * whose bits are set, updates the views and finally flushes the included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.password.PasswordViewModel;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;

/**
 * Implements ClickCallback so the ClickHandler built in the constructor can route submit clicks
 * back into onClick.
 */
public class ActionBarFormBindingImpl extends ActionBarFormBinding implements ClickHandler.ClickCallback {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are nine binding slots: 0 is the root, 1 the container, 2 the input row, 3 the submit
    // button, 4 the included action bar, 5 to 7 the three included edit-text layouts, and 8 the
    // view with id root_layout.
    sIncludes = new IncludedLayouts(9);
    // The view in slot 0 includes layout_action_bar, whose binding lands in slot 4 and becomes
    // header.
    sIncludes.setIncludes(0, 
        new String[] {"layout_action_bar"},
        new int[] {4},
        new int[] {R.layout.layout_action_bar});
    // The view in slot 2 includes layout_edit_text three times, into slots 5, 6 and 7; the
    // constructor passes slot 6 as firstInput and slot 5 as secondInput.
    sIncludes.setIncludes(2, 
        new String[] {"layout_edit_text", "layout_edit_text", "layout_edit_text"},
        new int[] {5, 6, 7},
        new int[] {R.layout.layout_edit_text, R.layout.layout_edit_text, R.layout.layout_edit_text});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.root_layout, 8);
  }

  // views
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  private final LinearLayout inputContainer;

  @NonNull
  private final View.OnClickListener submitClickListener;

  // state
  private long mDirtyFlags = -1L;

  public ActionBarFormBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the inflated tree and fills a nine-entry array indexed by the slots that
    // sIncludes and sViewsWithIds declare.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActionBarFormBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Reserves seven local field ids (0 to 6) for the objects watched through onFieldChange.
    super(bindingComponent, root, 7
        , (AppCompatButton) bindings[3]
        , (ItemHeaderBinding) bindings[4]
        , (FormBinding) bindings[6]
        , (FormBinding) bindings[5]
        , (FormBinding) bindings[7]
        , (LinearLayout) bindings[1]
        , (AppCompatTextView) bindings[8]
        );
    // Clears the tags that mapBindings used to find these views, and links each included binding
    // to this one as its parent.
    this.submitButton.setTag(null);
    setContainedBinding(this.header);
    setContainedBinding(this.firstInput);
    setContainedBinding(this.secondInput);
    setContainedBinding(this.thirdInput);
    this.container.setTag(null);
    this.rootView = (LinearLayout) bindings[0];
    this.rootView.setTag(null);
    this.inputContainer = (LinearLayout) bindings[2];
    this.inputContainer.setTag(null);
    setRootTag(root);
    // listeners
    submitClickListener = new ClickHandler(this, 1);
    // Sets the full-refresh bit and schedules the first pass; this runs after the click listener
    // exists because that pass attaches it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigns rather than ORs the flags, since 0x80 alone already forces every view update; each
    // included binding is then invalidated on its own.
    synchronized(this) {
        mDirtyFlags = 0x80L;
    }
    header.invalidateAll();
    secondInput.invalidateAll();
    firstInput.invalidateAll();
    thirdInput.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The binding's own flags are read under the lock because setters write them; the included
    // bindings are asked in turn after that.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (header.hasPendingBindings()) {
        return true;
    }
    if (secondInput.hasPendingBindings()) {
        return true;
    }
    if (firstInput.hasPendingBindings()) {
        return true;
    }
    if (thirdInput.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted, and an object that is not a PasswordViewModel throws
    // ClassCastException; any other id returns false so the caller knows the layout has no such
    // variable.
    if (BR.viewModel == variableId) {
      setViewModel((PasswordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable PasswordViewModel ViewModel) {
    // Moves observation id 6 to the new model so its whole-object changes reach onChangeViewModel;
    // passing null drops the earlier registration.
    updateRegistration(6, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    // Notifies observers of this binding, then schedules executeBindings so the new model's fields
    // are re-read.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /**
   * Dispatches by local field id to the handler that sets that object's bit: 0 firstInput 0x1, 1
   * secondInput 0x2, 2 thirdInput 0x4, 3 header 0x8, 4 submitEnabled 0x10, 5 visibility 0x20, 6
   * viewModel 0x40, with 0x80 kept for invalidateAll. A true result makes the base class schedule
   * a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeFirstInput((FormBinding) object, fieldId);
      case 1 :
        return onChangeSecondInput((FormBinding) object, fieldId);
      case 2 :
        return onChangeThirdInput((FormBinding) object, fieldId);
      case 3 :
        return onChangeHeader((ItemHeaderBinding) object, fieldId);
      case 4 :
        return onChangeSubmitEnabled((ObservableBoolean) object, fieldId);
      case 5 :
        return onChangeContainerVisibility((ObservableField<Integer>) object, fieldId);
      case 6 :
        return onChangeViewModel((PasswordViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only whole-object notices (BR._all) mark the bit; a specific property id returns false and
   * changes nothing. Each handler below follows the same rule.
   */
  private boolean onChangeFirstInput(FormBinding FirstInput, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSecondInput(FormBinding SecondInput, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeThirdInput(FormBinding ThirdInput, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeader(ItemHeaderBinding Header, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Reached when the ObservableBoolean registered under id 4 in executeBindings reports a change,
   * so the next pass re-reads it and reapplies setEnabled.
   */
  private boolean onChangeSubmitEnabled(ObservableBoolean SubmitEnabled, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeContainerVisibility(ObservableField<Integer> ContainerVisibility, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(PasswordViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes and clears the flags under the lock, so bits set by another thread while the views
    // update stay in mDirtyFlags and cause another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelSubmitEnabledGetValue = false;
    ObservableBoolean viewModelSubmitEnabled = null;
    ObservableField<Integer> viewModelVisibility = null;
    Integer viewModelVisibilityGetValue = null;
    int viewModelVisibilityContainerVisibilityViewGONEViewVISIBLE = 0;
    PasswordViewModel viewModel = this.viewModel;

    // 0xf0 covers submitEnabled, visibility, viewModel and full refresh; when only input or header
    // bits are set, the model is not read at all.
    if ((dirtyFlags & 0xf0L) != 0) {
        // 0xd0 is 0x10|0x40|0x80, so submitEnabled is re-read when the flag itself, the model or
        // everything changed.
        if ((dirtyFlags & 0xd0L) != 0) {

            if (viewModel != null) {
              // read viewModel.submitEnabled
              viewModelSubmitEnabled = viewModel.getSubmitEnabled();
            }
            // Registers under id 4 even when the value is null, which keeps observation tied to
            // the current model's field.
            updateRegistration(4, viewModelSubmitEnabled);

            if (viewModelSubmitEnabled != null) {
              // read viewModel.submitEnabled.get()
              viewModelSubmitEnabledGetValue = viewModelSubmitEnabled.get();
            }
        }
        // 0xe0 is 0x20|0x40|0x80, the matching mask for the visibility field.
        if ((dirtyFlags & 0xe0L) != 0) {

            if (viewModel != null) {
              // read viewModel.visibility
              viewModelVisibility = viewModel.getVisibility();
            }
            updateRegistration(5, viewModelVisibility);

            if (viewModelVisibility != null) {
              // read viewModel.visibility.get()
              viewModelVisibilityGetValue = viewModelVisibility.get();
            }

            // safeUnbox maps a null Integer to 0, which is View.VISIBLE; for example, with no
            // model bound the container stays shown.
            viewModelVisibilityContainerVisibilityViewGONEViewVISIBLE = ViewDataBinding.safeUnbox(viewModelVisibilityGetValue
            );
        }
    }
    // Uses the same mask as the read, so the default false disables the button when the model or
    // its field is null.
    if ((dirtyFlags & 0xd0L) != 0) {
      this.submitButton.setEnabled(viewModelSubmitEnabledGetValue);
    }
    // The listener is attached only on a full refresh because it reads viewModel at click time
    // instead of capturing it.
    if ((dirtyFlags & 0x80L) != 0) {
      this.submitButton.setOnClickListener(submitClickListener);
    }
    if ((dirtyFlags & 0xe0L) != 0) {
      this.container.setVisibility(viewModelVisibilityContainerVisibilityViewGONEViewVISIBLE);
    }
    // Included bindings are flushed after this binding's own views.
    executeBindingsOn(header);
    executeBindingsOn(secondInput);
    executeBindingsOn(firstInput);
    executeBindingsOn(thirdInput);
  }

  // callback impls
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    PasswordViewModel viewModel = this.viewModel;
    // With no model bound the click is dropped; neither sourceId nor the clicked view is
    // consulted.
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.submit();
    }
  }
}
