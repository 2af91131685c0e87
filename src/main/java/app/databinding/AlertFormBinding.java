/*
 * Keeps a four-input code form in step with an AuthViewModel: the four text fields show the
 * model's otpDigit1 to otpDigit4 values and carry watchers the model creates, the submit button's
 * enabled state follows getCheckedFlag, and formContainer's visibility follows
 * getProgressVisibility. Each observable the model hands out is registered in a numbered slot.
 * When one changes, onFieldChange sets that slot's bit in mDirtyFlags, and executeBindings later
 * reads and applies only the values whose masks contain a set bit. Values appear only after
 * setViewModel or invalidateAll has run, and every pass also runs the included toolbar binding.
 */
package app.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.auth.AuthViewModel;
import app.callback.ClickHandler;
import app.observable.ObservableText;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.BR;

/**
 * Binds the alert form layout to an AuthViewModel. The clicks on submitButton and hintView come
 * back through onClick, keyed by ClickHandler source id.
 */
public class AlertFormBinding extends FormBaseBinding implements ClickHandler.ClickCallback {

    /**
     * Sized for 13 binding slots: the root in slot 0 includes layout_action_bar, whose binding
     * lands in slot 8 and is cast to ItemHeaderBinding as toolbarBinding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found only by id, placed in slots 9 to 12 so mapBindings fills them; the constructor
     * passes these four slots on to the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(
                0,
                new String[]{
                        "layout_action_bar"},
                new int[]{8},
                new int[]{R.layout.layout_action_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bindb_id_04b9, 9);
        sViewsWithIds.put(R.id.binda_id_04f9, 10);
        sViewsWithIds.put(R.id.binda_id_028a, 11);
        sViewsWithIds.put(R.id.binda_id_04bd, 12);
    }

    /**
     * The outer RelativeLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Built once in the constructor and attached only on a full rebind (bit 0x100), so the same
     * listener objects stay on the views across later passes.
     */
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    /**
     * The watcher each input currently carries, so swapWatcher can remove it before adding the
     * next: 1 is on firstInput, 2 on secondInput, 3 on thirdInput and 4 on fourthInput.
     */
    @Nullable
    private TextWatcher mBoundWatcher1;
    @Nullable
    private TextWatcher mBoundWatcher2;
    @Nullable
    private TextWatcher mBoundWatcher3;
    @Nullable
    private TextWatcher mBoundWatcher4;
    /**
     * Bits 0x1 to 0x80 stand for observable slots 0 to 7 (bit = 1 << slot), and 0x100 means rebind
     * everything. The constructor's invalidateAll narrows the all-ones start to 0x100 before the
     * first pass; every read and write holds the lock on this.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 13-slot array from the two static tables; the private
     * constructor then casts each slot to its view type.
     */
    public AlertFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root,
                        13, sIncludes,
                        sViewsWithIds));
    }

    private AlertFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots, matching ids 0 to 7 in onFieldChange.
        super(
                bindingComponent, root,
                8, (AppCompatButton) bindings[6],
                (TextInputEditText) bindings[2], (TextInputEditText) bindings[5],
                (TextInputEditText) bindings[3], (TextInputEditText) bindings[4],
                (ItemHeaderBinding) bindings[8], (LinearLayout) bindings[1],
                (LinearLayout) bindings[11], (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[10]);
        // Tags on the captured views are cleared once each view is held in a field.
        this.submitButton.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.fourthInput.setTag(null);
        // Makes this binding the container of the toolbar binding, so rebinds the toolbar requests
        // are routed through this binding.
        setContainedBinding(this.toolbarBinding);
        this.formContainer.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintView.setTag(null);
        setRootTag(root);
        // Source id 1 is attached to submitButton and 2 to hintView in executeBindings. These ids
        // select the branch in onClick.
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback2 = new ClickHandler(this, 2);
        // Runs last because it touches toolbarBinding and calls requestRebind, which need every
        // field above to be set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock, then the toolbar is asked, so work pending only in
        // the included layout still counts.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask tested in executeBindings, so the next pass rereads
            // every value and reattaches the click listeners.
            this.mDirtyFlags = 256L;
        }
        // The toolbar's state is not tracked by these bits, so it is invalidated on its own.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, @Nullable Object object,
        int localFieldId1) {
        // localFieldId is the slot used in updateRegistration; each helper marks that slot's bit
        // and returns true only for BR._all, so any other property id reports no change and
        // schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableText) object, localFieldId1);
            case 1:
                return onChangeName((ObservableText) object, localFieldId1);
            case 2:
                return onChangeActionBar((ItemHeaderBinding) object, localFieldId1);
            case 3:
                return onChangeLoading((ObservableField) object, localFieldId1);
            case 4:
                return onChangeDescription((ObservableText) object, localFieldId1);
            case 5:
                return onChangeSubtitle((ObservableText) object, localFieldId1);
            case 6:
                return onChangeViewModel((AuthViewModel) object, localFieldId1);
            case 7:
                return onChangeNote((ObservableText) object, localFieldId1);
            default:
                return false;
        }
    }

    /**
     * Slot 0 holds viewModel.getOtpDigit1(); bit 0x1 lets the 0x141 blocks reread it into
     * firstInput.
     */
    private boolean onChangeTitle(ObservableText observableText, int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds getOtpDigit2(); bit 0x2 drives the 0x142 blocks that refill secondInput.
     */
    private boolean onChangeName(ObservableText observableText, int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 is left out of 0x1fb and of every setter mask, so a toolbar change alone rereads
     * nothing here; the toolbar updates through executeBindingsOn.
     */
    private boolean onChangeActionBar(ItemHeaderBinding itemHeaderBinding, int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds getProgressVisibility(); bit 0x8 drives the 0x148 blocks that set
     * formContainer's visibility.
     */
    private boolean onChangeLoading(ObservableField observableValue, int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds getCheckedFlag(); bit 0x10 drives the 0x150 blocks that enable or disable
     * submitButton.
     */
    private boolean onChangeDescription(ObservableText observableText, int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds getOtpDigit4(); bit 0x20 drives the 0x160 blocks that refill fourthInput.
     */
    private boolean onChangeSubtitle(ObservableText observableText, int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 is the model itself; 0x40 is in every value mask, so a change on the model rereads
     * all fields and recreates the watchers.
     */
    private boolean onChangeViewModel(AuthViewModel authViewModel, int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 holds getOtpDigit3(); bit 0x80 drives the 0x1c0 blocks that refill thirdInput.
     */
    private boolean onChangeNote(ObservableText observableText, int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AuthViewModel viewModel) {
        // Registering in slot 6 first lets later changes on the model reach onFieldChange. With a
        // null model the next pass gives every input null text and no watcher, a visibility of 0
        // and a disabled button.
        updateRegistration(6, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        // Tells listeners of this binding that its viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object object) {
        // Only BR.viewModel belongs to this layout; any other id returns false and nothing is
        // stored.
        switch (localFieldId) {
            case BR.viewModel -> setViewModel(
                    (AuthViewModel) object);
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AuthViewModel viewModel = this.viewModel;
        TextWatcher textWatcher1;
        TextWatcher textWatcher2;
        TextWatcher textWatcher3;
        TextWatcher textWatcher4;
        boolean buttonEnabled;
        int isPushEnabledVisibility;
        String otpDigit1Getter;
        String otpDigit2Getter;
        String otpDigit4Getter;
        String otpDigit3Getter;

        // 0x1fb is every bit except the toolbar's 0x4; when only the toolbar changed, all locals
        // keep their defaults and no view setter below runs.
        if ((dirtyFlags & 0x1fbL) != 0L) {
            // Watchers are built only when the model or a full rebind is dirty. Example: if only
            // 0x2 is set, 0x2 & 0x140 is 0, so these stay null, but the swap block is skipped as
            // well and the current watchers stay attached.
            if ((dirtyFlags & 0x140L) != 0L && viewModel != null) {
                // read viewModel.createOtpDigit1Watcher()
                textWatcher1 = viewModel.createOtpDigit1Watcher();
                // read viewModel.createOtpDigit4Watcher()
                textWatcher3 = viewModel.createOtpDigit3Watcher();
                // read viewModel.createOtpDigit2Watcher()
                textWatcher2 = viewModel.createOtpDigit2Watcher();
                // read viewModel.createOtpDigit3Watcher()
                textWatcher4 = viewModel.createOtpDigit4Watcher();
            } else {
                textWatcher1 = null;
                textWatcher2 = null;
                textWatcher3 = null;
                textWatcher4 = null;
            }
            if ((dirtyFlags & 0x141L) != 0L) {
                ObservableField otpDigit1Field;
                if (viewModel != null) {
                    // read viewModel.getOtpDigit1()
                    otpDigit1Field = viewModel.getOtpDigit1();
                } else {
                    otpDigit1Field = null;
                }
                // The slot is re-registered on each read so it follows whatever field the current
                // model returns; with no model it is given null, which drops the earlier field.
                // The other blocks below follow the same pattern.
                updateRegistration(0, otpDigit1Field);

                if (otpDigit1Field != null) {
                    // read viewModel.getOtpDigit1().get()
                    otpDigit1Getter = (String) otpDigit1Field.get();
                } else {
                    otpDigit1Getter = null;
                }
            } else {
                otpDigit1Getter = null;
            }
            if ((dirtyFlags & 0x142L) != 0L) {
                ObservableField otpDigit2Field;
                if (viewModel != null) {
                    // read viewModel.getOtpDigit2()
                    otpDigit2Field = viewModel.getOtpDigit2();
                } else {
                    otpDigit2Field = null;
                }
                updateRegistration(1, otpDigit2Field);

                if (otpDigit2Field != null) {
                    // read viewModel.getOtpDigit2().get()
                    otpDigit2Getter = (String) otpDigit2Field.get();
                } else {
                    otpDigit2Getter = null;
                }
            } else {
                otpDigit2Getter = null;
            }
            if ((dirtyFlags & 0x148L) != 0L) {
                ObservableField formVisibilityField;
                if (viewModel != null) {
                    // read viewModel.getProgressVisibility()
                    formVisibilityField = viewModel.getProgressVisibility();
                } else {
                    formVisibilityField = null;
                }
                updateRegistration(3, formVisibilityField);

                // safeUnbox turns a missing value into 0, which is View.VISIBLE.
                isPushEnabledVisibility = ViewDataBinding.safeUnbox(
                        formVisibilityField != null ? (Integer) formVisibilityField.get() : null);
            } else {
                isPushEnabledVisibility = 0;
            }
            if ((dirtyFlags & 0x150L) != 0L) {
                ObservableField checkedFlagField;
                if (viewModel != null) {
                    // read viewModel.getCheckedFlag()
                    checkedFlagField = viewModel.getCheckedFlag();
                } else {
                    checkedFlagField = null;
                }
                updateRegistration(4, checkedFlagField);

                // A missing flag unboxes to false, leaving the button disabled.
                buttonEnabled = ViewDataBinding.safeUnbox(
                        checkedFlagField != null ? (Boolean) checkedFlagField.get() : null);
            } else {
                buttonEnabled = false;
            }
            if ((dirtyFlags & 0x160L) != 0L) {
                ObservableField otpDigit4Field;
                if (viewModel != null) {
                    // read viewModel.getOtpDigit4()
                    otpDigit4Field = viewModel.getOtpDigit4();
                } else {
                    otpDigit4Field = null;
                }
                updateRegistration(5, otpDigit4Field);

                if (otpDigit4Field != null) {
                    // read viewModel.getOtpDigit4().get()
                    otpDigit4Getter = (String) otpDigit4Field.get();
                } else {
                    otpDigit4Getter = null;
                }
            } else {
                otpDigit4Getter = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0L) {
                ObservableField otpDigit3Field;
                if (viewModel != null) {
                    // read viewModel.getOtpDigit3()
                    otpDigit3Field = viewModel.getOtpDigit3();
                } else {
                    otpDigit3Field = null;
                }
                updateRegistration(7, otpDigit3Field);

                if (otpDigit3Field != null) {
                    // read viewModel.getOtpDigit3().get()
                    otpDigit3Getter = (String) otpDigit3Field.get();
                } else {
                    otpDigit3Getter = null;
                }
            } else {
                otpDigit3Getter = null;
            }
        } else {
            textWatcher3 = null;
            textWatcher1 = null;
            buttonEnabled = false;
            otpDigit1Getter = null;
            isPushEnabledVisibility = 0;
            textWatcher2 = null;
            textWatcher4 = null;
            otpDigit4Getter = null;
            otpDigit2Getter = null;
            otpDigit3Getter = null;
        }
        // Each setter uses the same mask as the read that produced its value, so only values read
        // in this pass are applied.
        if ((dirtyFlags & 0x150L) != 0L) {
            this.submitButton.setEnabled(buttonEnabled);
        }
        // Attached only on a full rebind, since the listeners never change.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.submitButton.setOnClickListener(this.mCallback1);
            this.hintView.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 0x141L) != 0L) {
            // TextViewBindingAdapter.setText skips the write when the text already matches, so an
            // unchanged digit is not put back into the field.
            TextViewBindingAdapter.setText(this.firstInput, otpDigit1Getter);
        }
        if ((dirtyFlags & 0x140L) != 0L) {
            // All four inputs swap together, because the watchers are created together in the
            // 0x140 block.
            this.mBoundWatcher1 = swapWatcher(this.firstInput, this.mBoundWatcher1, textWatcher1);
            this.mBoundWatcher2 = swapWatcher(this.secondInput, this.mBoundWatcher2, textWatcher2);
            this.mBoundWatcher3 = swapWatcher(this.thirdInput, this.mBoundWatcher3, textWatcher3);
            this.mBoundWatcher4 = swapWatcher(this.fourthInput, this.mBoundWatcher4, textWatcher4);
        }
        if ((dirtyFlags & 0x160L) != 0L) {
            TextViewBindingAdapter.setText(this.fourthInput, otpDigit4Getter);
        }
        if ((dirtyFlags & 0x142L) != 0L) {
            TextViewBindingAdapter.setText(this.secondInput, otpDigit2Getter);
        }
        if ((dirtyFlags & 0x1c0L) != 0L) {
            TextViewBindingAdapter.setText(this.thirdInput, otpDigit3Getter);
        }
        if ((dirtyFlags & 0x148L) != 0L) {
            this.formContainer.setVisibility(isPushEnabledVisibility);
        }
        // The included toolbar binding runs its own pending work on every pass, whatever bits are
        // set here.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

    /**
     * Removes the old watcher before adding the new one so watchers don't pile up on the input,
     * and returns the new one for the caller to store. Example: model A replaced by B removes A's
     * watcher and adds B's; a null model removes A's and stores null.
     */
    private static TextWatcher swapWatcher(
            TextInputEditText input, @Nullable TextWatcher oldWatcher, @Nullable TextWatcher newWatcher) {
        if (oldWatcher != null) {
            input.removeTextChangedListener(oldWatcher);
        }
        if (newWatcher != null) {
            input.addTextChangedListener(newWatcher);
        }
        return newWatcher;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The model is read at click time, so whichever model is current gets the call; with no
        // model the click is ignored, as is any other source id.
        switch (sourceId) {
            case 1:
                AuthViewModel authViewModel = this.viewModel;
                if (authViewModel != null) {
                    authViewModel.verifyCode();
                }
                break;
            case 2:
                AuthViewModel authViewModel2 = this.viewModel;
                if (authViewModel2 != null) {
                    authViewModel2.submit(callbackArg_0);
                }
                break;
        }
    }
}
