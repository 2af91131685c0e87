/*
 * Enables a button from the view model's submit-enabled flag, calls sendOtp on the model when the
 * button is clicked, and drives an included layout_edit_text binding. Slot 0 is the included
 * binding, slot 1 the view model and slot 2 its ObservableBoolean. onFieldChange maps them to
 * dirty bits 1, 2 and 4, and bit 8 means a full refresh. executeBindings does this binding's own
 * work first and then hands control to the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.otp.OtpViewModel;
import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;

public class ButtonEditTextBindingImpl extends ButtonEditTextBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (index 0) includes layout_edit_text, whose binding lands at index 2 of the
        // three-slot view array; the button is at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_edit_text"}, new int[]{2}, new int[]{R.layout.layout_edit_text});
        sViewsWithIds = null;
    }

    private final LinearLayout rootLayout;
    private final View.OnClickListener callback;
    /**
     * Bits: 1 included binding, 2 view model, 4 enabled flag, 8 full refresh.
     */
    private long mDirtyFlags = -1L;

    public ButtonEditTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ButtonEditTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 3, (AppCompatButton) objects[1], (FormBinding) objects[2]);
        this.button.setTag(null);
        // Registers the included binding as a child, so its pending work runs through
        // executeBindingsOn.
        setContainedBinding(this.actionBar);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        callback = new ClickHandler(this, 1);
        invalidateAll();
    }

    private boolean onChangeActionBar(FormBinding formBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(OtpViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeEnabled(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a rebind is requested even when
        // this binding's own flags are clear.
        return actionBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        // Invalidating the child as well keeps a full refresh from leaving stale values in the
        // included layout.
        this.actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeActionBar((FormBinding) object, fieldId);
            case 1:
                return onChangeViewModel((OtpViewModel) object, fieldId);
            case 2:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        OtpViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.sendOtp();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean dataBound = false;
        if (BR.viewModel == variableId) {
            dataBound = true;
            setViewModel((OtpViewModel) value);
        }
        return dataBound;
    }

    public void setViewModel(OtpViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean buttonEnabled = false;
        OtpViewModel viewModel = this.viewModel;
        //noinspection PointlessBitwiseExpression
        if ((0xeL & dirtyFlags) != 0L) {
            ObservableBoolean enabledField = viewModel != null ? viewModel.getSubmitEnabled() : null;
            updateRegistration(2, enabledField);
            if (enabledField != null) {
                buttonEnabled = enabledField.get();
            }
        }
        if ((0xeL & dirtyFlags) != 0L) {
            this.button.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 8L) != 0L) {
            // Attached only on a full refresh, since the callback reads the view model at click
            // time.
            this.button.setOnClickListener(this.callback);
        }
        // Runs last, so the included layout binds after this one within the same pass.
        executeBindingsOn(this.actionBar);
    }

}
