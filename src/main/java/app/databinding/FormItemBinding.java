/*
 * Connects a sign-up form layout to a SignUpViewModel. It finds the views once, keeps their text,
 * colors and visibility in step with the model's observable fields, copies text changes in either
 * input back into the model, and forwards clicks to the model's fire methods. Each observed field
 * has a local id and a matching bit in mDirtyFlags. A change notification sets that bit through
 * onFieldChange, and the rebind this triggers runs executeBindings, which snapshots and clears the
 * bits, re-reads only the fields whose masks match and writes only the affected views.
 * setViewModel and invalidateAll set broad bits that make every section run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elnefen.alert2me.R;
import app.observable.ObservableText;
import app.callback.ClickHandler;
import app.view.SignUpViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elnefen.alert2me.BR;

/**
 * Implements ClickCallback so that the five ClickHandler listeners created in the constructor
 * report their clicks back to onClick.
 */
public class FormItemBinding extends FormBinding implements ClickHandler.ClickCallback {

    /**
     * This layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids to slots of the bindings array, for views that mapBindings locates by id. It
     * is filled once in the static block.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final AppCompatTextView titleText;

    @NonNull
    private final AppCompatImageView iconView;

    /**
     * The five listeners are created once in the constructor and attached only in a full pass of
     * executeBindings. Each carries the source id that onClick switches on.
     */
    @Nullable
    private final View.OnClickListener listenerOne;

    @Nullable
    private final View.OnClickListener listenerFour;

    @Nullable
    private final View.OnClickListener listenerThree;

    @Nullable
    private final View.OnClickListener listenerFive;

    @Nullable
    private final View.OnClickListener listenerTwo;

    /**
     * Two-way path for nameInput. After each text change, the current text is written into the
     * model's text. When there is no model or no field, only the view changes.
     */
    private InverseBindingListener emailTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.text.get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            // viewModel
            SignUpViewModel viewModel = FormItemBinding.this.viewModel;
            // viewModel.text != null
            boolean viewModelTextJavaLangObjectNull = false;
            // viewModel.text
            ObservableField viewModelText = null;

            viewModelTextJavaLangObjectNull = (viewModel) != (null);
            if (viewModelTextJavaLangObjectNull) {

                viewModelText = viewModel.getText();

                viewModelTextJavaLangObjectNull = (viewModelText) != (null);
                if (viewModelTextJavaLangObjectNull) {

                    // Setting the field notifies the binding through local id 1, which sets bit
                    // 0x2, so the next pass writes this same text into emailInput as well.
                    viewModelText.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same as emailTextWatcher, but for emailInput. Both watchers feed the same text
     * field.
     */
    private InverseBindingListener passwordTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.text.get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emailInput);
            // localize variables for thread safety
            // viewModel
            SignUpViewModel viewModel = FormItemBinding.this.viewModel;
            // viewModel.text != null
            boolean viewModelTextJavaLangObjectNull = false;
            // viewModel.text
            ObservableField viewModelText = null;

            viewModelTextJavaLangObjectNull = (viewModel) != (null);
            if (viewModelTextJavaLangObjectNull) {

                viewModelText = viewModel.getText();

                viewModelTextJavaLangObjectNull = (viewModelText) != (null);
                if (viewModelTextJavaLangObjectNull) {

                    // Setting the field marks bit 0x2 through local id 1, so the next pass copies
                    // emailInput's text into nameInput too.
                    viewModelText.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    static {
        INCLUDES = null;
        // The constructor casts slot 11 to LinearLayout and slot 12 to TextInputLayout, so the
        // views with these ids must have those types.
        VIEWS_WITH_IDS = new SparseIntArray();

        VIEWS_WITH_IDS.put(R.id.nameLayout, 11);

        VIEWS_WITH_IDS.put(R.id.emailInput, 12);
    }

    /**
     * Pending-change bits. Bit 1 << n marks local field id n (0 to 14, where 14 is the model
     * itself), and 0x8000 asks for a full rebind; for example, a change to errorVisible,
     * registered as id 9, sets 0x200. The field is guarded by this binding's monitor, and its -1
     * start value is replaced by invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public FormItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns a 13-slot array, which the
        // private constructor casts to the expected view types. A layout whose views don't match
        // those types fails here with a ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS_WITH_IDS));
    }
    private FormItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of local observer slots, one for each id from 0 to 14 used with
        // updateRegistration in executeBindings and setViewModel.
        super(bindingComponent, root, 15
                , (TextInputEditText) bindings[7]
                , (TextInputEditText) bindings[6]
                , (AppCompatImageView) bindings[8]
                , (TextInputLayout) bindings[12]
                , (TextInputLayout) bindings[5]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (View) bindings[9]
                , (LinearLayout) bindings[11]
                );
        // The binding tags that mapBindings used to locate these views are cleared once the views
        // are found.
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.clearButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (AppCompatTextView) bindings[1];
        this.titleText.setTag(null);
        this.iconView = (AppCompatImageView) bindings[2];
        this.iconView.setTag(null);
        this.emailLayout.setTag(null);
        this.nameError.setTag(null);
        this.emailError.setTag(null);
        this.submitText.setTag(null);
        this.divider.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        listenerOne = new ClickHandler(this, 1);
        listenerFour = new ClickHandler(this, 4);
        listenerThree = new ClickHandler(this, 3);
        listenerFive = new ClickHandler(this, 5);
        listenerTwo = new ClickHandler(this, 2);
        // Called last, so the full pass it requests finds every view and listener already
        // assigned. The 0x8000 bit it sets makes every section of executeBindings run and attaches
        // the listeners and text watchers.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, including right after construction, because
        // invalidateAll leaves 0x8000 pending until the first pass clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every section mask includes 0x8000, so any bits this
                // overwrites would be redone anyway.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted. Any other id returns false, and a value that is not a
        // SignUpViewModel throws a ClassCastException at the cast, while null passes through to
        // setViewModel.
        if (BR.model == variableId) {
            setViewModel((SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration, so case n handles whatever field was
        // registered at id n: 0 is getHintText, 1 is getText, 2 is getVisibleFlag, and so on, up
        // to 14 for the model. A true result makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeName((ObservableText) object, fieldId);
            case 1 :
                return onChangeEmail((ObservableText) object, fieldId);
            case 2 :
                return onChangeIsEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeHint((ObservableText) object, fieldId);
            case 4 :
                return onChangeIsChecked((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeLabel((ObservableText) object, fieldId);
            case 6 :
                return onChangeSubtitle((ObservableText) object, fieldId);
            case 7 :
                return onChangeCaption((ObservableText) object, fieldId);
            case 8 :
                return onChangeValue((ObservableText) object, fieldId);
            case 9 :
                return onChangeTitleText((ObservableText) object, fieldId);
            case 10 :
                return onChangeFooter((ObservableText) object, fieldId);
            case 11 :
                return onChangeError((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeWarning((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeIsExpanded((ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeViewModel((SignUpViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the id sent when an observable's whole value changes,
     * and sets bit 1 << id for its slot, here 0x1 for id 0. Any other property id returns false,
     * and no rebind follows.
     */
    private boolean onChangeName(ObservableText Name, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmail(ObservableText Email, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsEnabled(ObservableBoolean IsEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHint(ObservableText Hint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsChecked(ObservableBoolean IsChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(ObservableText Label, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableText Subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCaption(ObservableText Caption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValue(ObservableText Value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(ObservableText TitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(ObservableText Footer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeError(ObservableBoolean Error, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWarning(ObservableBoolean Warning, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsExpanded(ObservableBoolean IsExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object notification from the model sets 0x4000, the same bit setViewModel sets, so
     * every section re-reads the model's fields.
     */
    private boolean onChangeViewModel(SignUpViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that arrives while the views are being
        // written then sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        SignUpViewModel viewModel = this.viewModel;
        int iconRightVisibility = 0;
        boolean viewModelEnabledFlagNot = false;
        String viewModelErrorMessageGet = null;
        String viewModelInputTextGet = null;
        String viewModelTextGet = null;
        int emailErrorVisibility = 0;
        int viewModelIconTintGet = 0;
        int dividerColor = 0;
        String viewModelHintTextGet = null;
        int iconViewVisibility = 0;
        int viewModelThemeModeGet = 0;
        String viewModelHelperMessageGet = null;
        int viewModelTextColorGet = 0;
        int submitTextVisibility = 0;
        boolean emailLayoutHidden = false;
        int emailLayoutVisibility = 0;

        // 0xffff covers every field bit plus the model and full-rebind bits, so the read phase is
        // skipped only when nothing is pending.
        if ((dirtyFlags & 0xffffL) != 0) {

            // Each section's mask is its own field bit plus 0x4000 and 0x8000, so it runs when
            // that field changed, when the model was replaced, or when everything was invalidated;
            // here 0x1 is hintText's bit.
            if ((dirtyFlags & 0xc001L) != 0) {
                ObservableField viewModelHintText = null;
                if (viewModel != null) {
                    // read viewModel.hintText
                    viewModelHintText = viewModel.getHintText();
                }
                // updateRegistration swaps the observer at this id to the new field, or drops it
                // when the field is null, so changes on a replaced model's field stop marking this
                // binding dirty.
                updateRegistration(0, viewModelHintText);

                // With no model or a null field, the text stays null, and the write step then
                // clears emailError's text.
                if (viewModelHintText != null) {
                    // read viewModel.hintText.get()
                    viewModelHintTextGet = (String) viewModelHintText.get();
                }
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                ObservableField viewModelText = null;
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
                updateRegistration(1, viewModelText);

                if (viewModelText != null) {
                    // read viewModel.text.get()
                    viewModelTextGet = (String) viewModelText.get();
                }
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                ObservableBoolean viewModelVisibleFlag = null;
                boolean viewModelVisibleFlagGet = false;
                if (viewModel != null) {
                    // read viewModel.visibleFlag
                    viewModelVisibleFlag = viewModel.getVisibleFlag();
                }
                updateRegistration(2, viewModelVisibleFlag);

                if (viewModelVisibleFlag != null) {
                    // read viewModel.visibleFlag.get()
                    viewModelVisibleFlagGet = viewModelVisibleFlag.get();
                }
                if((dirtyFlags & 0xc004L) != 0) {
                    if(viewModelVisibleFlagGet) {
                            // Bits from 0x10000 upward exist only in this local copy and record
                            // which way a condition went. mDirtyFlags never receives them, and of
                            // them only 0x1000000 is tested afterwards.
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                // read viewModel.visibleFlag.get() ? View.VISIBLE : View.GONE
                submitTextVisibility = ((viewModelVisibleFlagGet) ? (View.VISIBLE) : (View.GONE));
            }
            // safeUnbox turns a null field or value into 0, and the result goes straight to
            // titleText.setVisibility, so themeMode is read as a visibility constant; a null gives
            // 0, which is View.VISIBLE.
            if ((dirtyFlags & 0xc008L) != 0) {
                ObservableField viewModelThemeMode = null;
                if (viewModel != null) {
                    // read viewModel.themeMode
                    viewModelThemeMode = viewModel.getThemeMode();
                }
                updateRegistration(3, viewModelThemeMode);

                // read viewModel.themeMode.get()
                viewModelThemeModeGet = ViewDataBinding.safeUnbox(viewModelThemeMode != null ? (Integer) viewModelThemeMode.get() : null);
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                ObservableField viewModelInputText = null;
                if (viewModel != null) {
                    // read viewModel.inputText
                    viewModelInputText = viewModel.getInputText();
                }
                updateRegistration(5, viewModelInputText);

                if (viewModelInputText != null) {
                    // read viewModel.inputText.get()
                    viewModelInputTextGet = (String) viewModelInputText.get();
                }
            }
            // A null textColor unboxes to 0, a fully transparent color, which the write step
            // applies to both inputs and to emailError.
            if ((dirtyFlags & 0xc040L) != 0) {
                ObservableField viewModelTextColor = null;
                if (viewModel != null) {
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.getTextColor();
                }
                updateRegistration(6, viewModelTextColor);

                // read viewModel.textColor.get()
                viewModelTextColorGet = ViewDataBinding.safeUnbox(viewModelTextColor != null ? (Integer) viewModelTextColor.get() : null);
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                ObservableField viewModelErrorMessage = null;
                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelErrorMessage = viewModel.getErrorMessage();
                }
                updateRegistration(7, viewModelErrorMessage);

                if (viewModelErrorMessage != null) {
                    // read viewModel.errorMessage.get()
                    viewModelErrorMessageGet = (String) viewModelErrorMessage.get();
                }
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                ObservableField viewModelHelperMessage = null;
                if (viewModel != null) {
                    // read viewModel.helperMessage
                    viewModelHelperMessage = viewModel.getHelperMessage();
                }
                updateRegistration(8, viewModelHelperMessage);

                if (viewModelHelperMessage != null) {
                    // read viewModel.helperMessage.get()
                    viewModelHelperMessageGet = (String) viewModelHelperMessage.get();
                }
            }
            // When errorVisible is true, the divider takes divider_error; when it is false or
            // null, it takes divider_normal. Both colors are resolved through the divider's
            // context.
            if ((dirtyFlags & 0xc200L) != 0) {
                ObservableField viewModelErrorVisible = null;
                if (viewModel != null) {
                    // read viewModel.errorVisible
                    viewModelErrorVisible = viewModel.getErrorVisible();
                }
                updateRegistration(9, viewModelErrorVisible);

                // read viewModel.errorVisible.get()
                boolean viewModelErrorVisibleGet = ViewDataBinding.safeUnbox(viewModelErrorVisible != null ? (Boolean) viewModelErrorVisible.get() : null);
                if((dirtyFlags & 0xc200L) != 0) {
                    if(viewModelErrorVisibleGet) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }

                // divider color depends on viewModel.errorVisible.get()
                dividerColor = ((viewModelErrorVisibleGet) ? (ViewDataBinding.getColorFromResource(divider, R.color.divider_error)) : (ViewDataBinding.getColorFromResource(divider, R.color.divider_normal)));
            }
            // iconTint's value becomes titleText's text color; iconView itself is not tinted by
            // it.
            if ((dirtyFlags & 0xc400L) != 0) {
                ObservableField viewModelIconTint = null;
                if (viewModel != null) {
                    // read viewModel.iconTint
                    viewModelIconTint = viewModel.getIconTint();
                }
                updateRegistration(10, viewModelIconTint);

                // read viewModel.iconTint.get()
                viewModelIconTintGet = ViewDataBinding.safeUnbox(viewModelIconTint != null ? (Integer) viewModelIconTint.get() : null);
            }
            // submitEnabled drives iconView's visibility rather than an enabled state: true gives
            // VISIBLE, and false or null gives GONE.
            if ((dirtyFlags & 0xc800L) != 0) {
                ObservableBoolean viewModelSubmitEnabled = null;
                boolean viewModelSubmitEnabledGet = false;
                if (viewModel != null) {
                    // read viewModel.submitEnabled
                    viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                }
                updateRegistration(11, viewModelSubmitEnabled);

                if (viewModelSubmitEnabled != null) {
                    // read viewModel.submitEnabled.get()
                    viewModelSubmitEnabledGet = viewModelSubmitEnabled.get();
                }
                if((dirtyFlags & 0xc800L) != 0) {
                    if(viewModelSubmitEnabledGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                // read viewModel.submitEnabled.get() ? View.VISIBLE : View.GONE
                iconViewVisibility = ((viewModelSubmitEnabledGet) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xd000 pairs buttonEnabled's bit 0x1000 with the model and full-rebind bits, and the
            // result shows or hides clearButton.
            if ((dirtyFlags & 0xd000L) != 0) {
                ObservableBoolean viewModelButtonEnabled = null;
                boolean viewModelButtonEnabledGet = false;
                if (viewModel != null) {
                    // read viewModel.buttonEnabled
                    viewModelButtonEnabled = viewModel.getButtonEnabled();
                }
                updateRegistration(12, viewModelButtonEnabled);

                if (viewModelButtonEnabled != null) {
                    // read viewModel.buttonEnabled.get()
                    viewModelButtonEnabledGet = viewModelButtonEnabled.get();
                }
                if((dirtyFlags & 0xd000L) != 0) {
                    if(viewModelButtonEnabledGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                // read viewModel.buttonEnabled.get() ? View.VISIBLE : View.GONE
                iconRightVisibility = ((viewModelButtonEnabledGet) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xe010 adds passwordEnabled's bit 0x10 to enabledFlag's 0x2000, because
            // emailLayout's visibility depends on both, so a change to either one re-reads
            // enabledFlag here.
            if ((dirtyFlags & 0xe010L) != 0) {
                ObservableBoolean viewModelEnabledFlag = null;
                boolean viewModelEnabledFlagGet = false;
                if (viewModel != null) {
                    // read viewModel.enabledFlag
                    viewModelEnabledFlag = viewModel.getEnabledFlag();
                }
                updateRegistration(13, viewModelEnabledFlag);

                if (viewModelEnabledFlag != null) {
                    // read viewModel.enabledFlag.get()
                    viewModelEnabledFlagGet = viewModelEnabledFlag.get();
                }
                // This check uses 0xe000, because emailError's visibility depends on enabledFlag
                // alone, not on passwordEnabled.
                if((dirtyFlags & 0xe000L) != 0) {
                    if(viewModelEnabledFlagGet) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }

                // read !viewModel.enabledFlag.get()
                viewModelEnabledFlagNot = !viewModelEnabledFlagGet;
                if((dirtyFlags & 0xe010L) != 0) {
                    if(viewModelEnabledFlagNot) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }

                // When enabledFlag is true, emailError is hidden; when it is false, or there is no
                // model, it is shown.
                if ((dirtyFlags & 0xe000L) != 0) {
                    // read viewModel.enabledFlag.get() ? View.GONE : View.VISIBLE
                    emailErrorVisibility = ((viewModelEnabledFlagGet) ? (View.GONE) : (View.VISIBLE));
                }
            }
        }
        // viewModel.passwordEnabled is only read while viewModel.enabledFlag is set
        if ((dirtyFlags & 0x1000000L) != 0) {
            // A null model or a null passwordEnabled counts as false here, which leaves
            // emailLayoutHidden true.
            ObservableBoolean viewModelPasswordEnabled = null;
            if (viewModel != null) {
                // read viewModel.passwordEnabled
                viewModelPasswordEnabled = viewModel.getPasswordEnabled();
            }
            updateRegistration(4, viewModelPasswordEnabled);

            // read !(viewModelPasswordEnabled != null ? viewModelPasswordEnabled.get() : false)
            emailLayoutHidden = !(viewModelPasswordEnabled != null ? viewModelPasswordEnabled.get() : false);
        }
        // Worked cases: with enabledFlag false, hidden is true whatever passwordEnabled holds.
        // With enabledFlag and passwordEnabled both true, hidden is false, so emailLayout is
        // VISIBLE and nameLayout GONE. With enabledFlag true and passwordEnabled false,
        // emailLayout is GONE and nameLayout VISIBLE.
        if ((dirtyFlags & 0xe010L) != 0) {

            // read !viewModel.enabledFlag.get() ? true : !viewModel.passwordEnabled.get()
            if (viewModelEnabledFlagNot) {
                emailLayoutHidden = true;
            }
            if((dirtyFlags & 0xe010L) != 0) {
                if(emailLayoutHidden) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

            emailLayoutVisibility = ((emailLayoutHidden) ? (View.GONE) : (View.VISIBLE));
        }
        // Both inputs always show the same text.
        if ((dirtyFlags & 0xc002L) != 0) {
            // Writing the text fires the inverse watchers, which store the same value back into
            // the model. TextViewBindingAdapter.setText skips the write when the view already
            // holds equal text, which stops the two-way loop from repeating.
            TextViewBindingAdapter.setText(this.nameInput, viewModelTextGet);
            TextViewBindingAdapter.setText(this.emailInput, viewModelTextGet);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            this.nameInput.setTextColor(viewModelTextColorGet);
            this.emailInput.setTextColor(viewModelTextColorGet);
            this.emailError.setTextColor(viewModelTextColorGet);
        }
        // These are attached only in a full pass (0x8000), which happens once after construction
        // or after invalidateAll. A model swap leaves them in place, which works because the
        // watchers and onClick read the current model when an event occurs.
        if ((dirtyFlags & 0x8000L) != 0) {
            // Only the after-change inverse listener is given, so each text change in nameInput
            // runs emailTextWatcher.onChange and each change in emailInput runs
            // passwordTextWatcher.onChange.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, emailTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, passwordTextWatcher);
            this.clearButton.setOnClickListener(this.listenerFive);
            this.rootLayout.setOnClickListener(this.listenerOne);
            this.iconView.setOnClickListener(this.listenerTwo);
            this.emailError.setOnClickListener(this.listenerFour);
            this.submitText.setOnClickListener(this.listenerThree);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            this.clearButton.setVisibility(iconRightVisibility);
        }
        // inputText sets titleText's text and emailError's hint; emailError's text itself comes
        // from hintText further down.
        if ((dirtyFlags & 0xc020L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelInputTextGet);
            this.emailError.setHint(viewModelInputTextGet); // a row with no value yet shows its label
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            this.titleText.setTextColor(viewModelIconTintGet);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            this.titleText.setVisibility(viewModelThemeModeGet);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            this.iconView.setVisibility(iconViewVisibility);
        }
        if ((dirtyFlags & 0xe010L) != 0) {
            this.emailLayout.setVisibility(emailLayoutVisibility);
            // A password field shows its password input alone: the plain input shows where the
            // password input doesn't.
            this.nameLayout.setVisibility(emailLayoutHidden ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            TextViewBindingAdapter.setText(this.nameError, viewModelErrorMessageGet);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            TextViewBindingAdapter.setText(this.emailError, viewModelHintTextGet);
        }
        if ((dirtyFlags & 0xe000L) != 0) {
            this.emailError.setVisibility(emailErrorVisibility);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            TextViewBindingAdapter.setText(this.submitText, viewModelHelperMessageGet);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            this.submitText.setVisibility(submitTextVisibility);
        }
        // convertColorToDrawable wraps the resolved color in a ColorDrawable, which becomes the
        // divider's background.
        if ((dirtyFlags & 0xc200L) != 0) {
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(dividerColor));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Source ids match the ClickHandler numbers in the constructor. 1 is rootLayout
        // (fireCancel), 2 is iconView (fireConfirm), 3 is submitText (fireConfirm), 4 is
        // emailError (fireTertiary) and 5 is clearButton (fireSecondary). With no model set, a click
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SignUpViewModel viewModel = FormItemBinding.this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.fireCancel();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SignUpViewModel viewModel = FormItemBinding.this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.fireTertiary();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SignUpViewModel viewModel = FormItemBinding.this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.fireConfirm();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SignUpViewModel viewModel = FormItemBinding.this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.fireSecondary();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                SignUpViewModel viewModel = FormItemBinding.this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.fireConfirm();
                }
                break;
            }
        }
    }

    /**
     * Registering the model at id 14 lets its own BR._all notifications set 0x4000 later, and
     * setting 0x4000 now makes the next pass re-read every field from the new model. With null,
     * each field reads as null or false: submitText, iconView and clearButton go GONE, emailError
     * becomes VISIBLE, emailLayout goes GONE, nameLayout becomes VISIBLE, and the text colors turn
     * transparent.
     */
    @Override
    public void setViewModel(@Nullable SignUpViewModel ViewModel) {
        updateRegistration(14, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Observers of this binding's model property learn of the swap before the rebind is
        // requested.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
}
