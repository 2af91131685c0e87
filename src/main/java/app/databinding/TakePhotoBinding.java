/*
 * Binds a camera capture screen to a TakePhotoViewModel. Six observable fields drive the title,
 * top label, bottom label and counter texts, plus the visibility of the title and top label. The
 * bottom label writes its edited text back, and three clickable views forward to the cancel,
 * retake and done handlers. Each observable sits in its own observer slot whose handler ORs one
 * dirty bit; setViewModel adds 0x80 and invalidateAll sets 0x100. executeBindings() takes and
 * clears the bits under the lock, reloads only fields whose mask hits, then updates just those
 * views, and the contained camera controls include follows every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;
import com.elnefen.alert2me.customview.CustomWheelLayout;
import com.elnefen.alert2me.ui.reports.takephoto.TakePhotoViewModel;

import app.observable.ObservableText;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.BR;

public class TakePhotoBinding extends CameraBaseBinding implements ClickHandler.ClickCallback {
    /**
     * Nineteen slots, matching the count passed to mapBindings.
     */
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(19);
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slot 6 of the view array holds the camera controls include, rooted at view 0. The
        // constructor casts slot 6 to TwoButtonBinding.
        INCLUDES.setIncludes(0, new String[]{"layout_camera_controls"}, new int[]{6}, new int[]{R.layout.layout_camera_controls});
        // Views found only by id fill slots 7 to 18 and are passed on to the superclass.
        VIEW_IDS.put(R.id.bindb_id_0108, 7);
        VIEW_IDS.put(R.id.bindb_id_009b, 8);
        VIEW_IDS.put(R.id.bindb_id_0112, 9);
        VIEW_IDS.put(R.id.bindb_id_04ee, 10);
        VIEW_IDS.put(R.id.bindb_id_0192, 11);
        VIEW_IDS.put(R.id.bindb_id_0524, 12);
        VIEW_IDS.put(R.id.bindb_id_01c6, 13);
        VIEW_IDS.put(R.id.bindb_id_0096, 14);
        VIEW_IDS.put(R.id.bindb_id_037f, 15);
        VIEW_IDS.put(R.id.bindb_id_0097, 16);
        VIEW_IDS.put(R.id.bindb_id_00a6, 17);
        VIEW_IDS.put(R.id.bindb_id_030f, 18);
    }

    // Two-way binding: writes the edited bottom label text back into the view model
    private InverseBindingListener dirtyListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the label's current text; the edit is dropped when the view model or its field
            // is null.
            String dirtyOnChange = TextViewBindingAdapter.getTextString(labelBottom);
            TakePhotoViewModel viewModel = TakePhotoBinding.this.mTakePhotoViewModel;
            if (viewModel != null) {
                ObservableField observable = viewModel.getLabelBottomText();
                if (observable != null) {
                    // Setting the field fires slot 0 and bit 1, so executeBindings() writes the
                    // same text back, which TextViewBindingAdapter.setText skips when it is
                    // unchanged.
                    observable.set(dirtyOnChange);
                }
            }
        }
    };
    private final CoordinatorLayout coordinatorView;
    private final View.OnClickListener doneClickListener;
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener retakeClickListener;
    private final AppCompatTextView titleView;
    private final AppCompatImageButton backButton;
    private long dirtyFlags;

    public TakePhotoBinding(DataBindingComponent required, View root) {
        this(required, root, mapBindings(required, root, 19, INCLUDES, VIEW_IDS));
    }

    private TakePhotoBinding(DataBindingComponent required, View root, Object[] data) {
        // Eight observer slots, matching cases 0 to 7 of onFieldChange; view slots 0, 1 and 5 stay
        // here and the rest go to the superclass.
        super(required, root, 8, (AppCompatImageView) data[14], (AppCompatImageView) data[16], (AppCompatImageView) data[8], (AppCompatImageView) data[17], (CameraView) data[7], (CardView) data[9], (FrameLayout) data[11], (TwoButtonBinding) data[6], (AppCompatTextView) data[13], (NestedScrollView) data[18], (RelativeLayout) data[15], (AppCompatTextView) data[2], (AppCompatTextView) data[4], (AppCompatTextView) data[3], (AppCompatTextView) data[10], (CustomWheelLayout) data[12]);
        // invalidateAll() at the end of the constructor replaces this value with the full-rebind bit 0x100
        // alone.
        this.dirtyFlags = -1;
        // Makes the include in view slot 6 a contained binding so that it rebinds together with
        // this one.
        setContainedBinding(this.toolbarInclude);
        this.coordinatorView = (CoordinatorLayout) data[0];
        this.coordinatorView.setTag(null);
        this.titleView = (AppCompatTextView) data[1];
        this.titleView.setTag(null);
        this.backButton = (AppCompatImageButton) data[5];
        this.backButton.setTag(null);
        this.labelTop.setTag(null);
        this.labelBottom.setTag(null);
        this.labelCounter.setTag(null);
        setRootTag(root);
        // Handler ids map to onClick cases: 3 is done, 1 is cancel, 2 is retake.
        this.doneClickListener = new ClickHandler(this, 3);
        this.cancelClickListener = new ClickHandler(this, 1);
        this.retakeClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    private boolean onCameraControlsChanged(TwoButtonBinding cameraControlsBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x40 is in no mask of executeBindings(), since 0x1bf lacks it; the include
            // applies its own changes through executeBindingsOn.
            this.dirtyFlags |= 0x40;
        }
        return true;
    }

    private boolean onViewModelChanged(TakePhotoViewModel takePhotoViewModel, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x80;
        }
        return true;
    }

    private boolean onTitleChanged(ObservableText observableText, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 1 pairs with mask 0x181, which reloads getLabelBottomText() into labelBottom.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onSubtitleChanged(ObservableText observableText, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 4 pairs with mask 0x184, which reloads getCounterText() into labelCounter.
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onActionChanged(ObservableText observableText, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x20 pairs with mask 0x1a0, which reloads getLabelTopText() into labelTop.
            this.dirtyFlags |= 0x20;
        }
        return true;
    }

    private boolean onCaptionChanged(ObservableField obj, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x10 pairs with mask 400, which is 0x190, and reloads getTitleText() into
            // titleView.
            this.dirtyFlags |= 0x10;
        }
        return true;
    }

    private boolean onHintChanged(ObservableField obj, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 2 pairs with mask 0x182, which reloads the title visibility.
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onLabelChanged(ObservableField obj, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 8 pairs with mask 0x188, which reloads the top label visibility.
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs. 0x100 alone selects every mask in executeBindings(), because each mask
        // there contains 0x100.
        synchronized (this) {
            this.dirtyFlags = 0x100;
        }
        // The include is invalidated as well, since it rebinds only through executeBindingsOn.
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the observer slots passed as the first argument to updateRegistration in executeBindings(). Slot 0
        // holds getLabelBottomText(), not the title.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableText) object, fieldId);
            case 1:
                return onHintChanged((ObservableField) object, fieldId);
            case 2:
                return onSubtitleChanged((ObservableText) object, fieldId);
            case 3:
                return onLabelChanged((ObservableField) object, fieldId);
            case 4:
                return onCaptionChanged((ObservableField) object, fieldId);
            case 5:
                return onActionChanged((ObservableText) object, fieldId);
            case 6:
                return onCameraControlsChanged((TwoButtonBinding) object, fieldId);
            case 7:
                return onViewModelChanged((TakePhotoViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        TakePhotoViewModel viewModel;
        switch (sourceId) {
            case 1:
                // Each case drops the click when no view model is set.
                viewModel = this.mTakePhotoViewModel;
                if (viewModel != null) {
                    viewModel.onCancelClick();
                    return;
                }
                return;
            case 2:
                viewModel = this.mTakePhotoViewModel;
                if (viewModel != null) {
                    viewModel.onRetakeClick();
                    return;
                }
                return;
            case 3:
                viewModel = this.mTakePhotoViewModel;
                if (viewModel != null) {
                    viewModel.onDoneClick();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((TakePhotoViewModel) value);
        return true;
    }

    public void setViewModel(TakePhotoViewModel takePhotoViewModel) {
        // Slot 7 and bit 0x80 must agree with case 7 in onFieldChange. Every view-model-derived mask in executeBindings()
        // contains 0x80.
        updateRegistration(7, takePhotoViewModel);
        this.mTakePhotoViewModel = takePhotoViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x80;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TakePhotoViewModel viewModel = this.mTakePhotoViewModel;
        String labelBottomText = null;
        ObservableField hint;
        int titleVisibility = 0;
        String caption = null;
        String subtitle = null;
        int labelTopVisibility = 0;
        ObservableField title;
        ObservableField visible;
        String label = null;

        // 0x1bf covers every bit except 0x40, so an include-only change skips all field reloads.
        // Example: only the counter text changes, so flags is 4; this mask and 0x184 hit, and only
        // labelCounter gets new text.
        if ((dirtyFlags & 0x1bf) != 0) {
            if ((dirtyFlags & 0x181) != 0) {
                hint = viewModel != null ? viewModel.getLabelBottomText() : null;
                // Each updateRegistration keeps its slot on the current view model's field and
                // replaces any earlier one; the local hint is reused for several different fields.
                updateRegistration(0, hint);
                labelBottomText = hint != null ? (String) hint.get() : null;
            }
            if ((dirtyFlags & 0x182) != 0) {
                visible = viewModel != null ? viewModel.getTitleVisibility() : null;
                updateRegistration(1, visible);
                // safeUnbox maps a null value to 0, which is View.VISIBLE.
                titleVisibility = ViewDataBinding.safeUnbox(visible != null ? (Integer) visible.get() : null);
            }
            if ((dirtyFlags & 0x184) != 0) {
                hint = viewModel != null ? viewModel.getCounterText() : null;
                updateRegistration(2, hint);
                label = hint != null ? (String) hint.get() : null;
            }
            if ((dirtyFlags & 0x188) != 0) {
                visible = viewModel != null ? viewModel.getLabelTopVisibility() : null;
                updateRegistration(3, visible);
                labelTopVisibility = ViewDataBinding.safeUnbox(visible != null ? (Integer) visible.get() : null);
            }
            // 400 is decimal, equal to 0x190: a full rebind, a view model change, or bit 0x10 for
            // getTitleText().
            if ((dirtyFlags & 400) != 0) {
                title = viewModel != null ? viewModel.getTitleText() : null;
                updateRegistration(4, title);
                // subtitle carries the title text, which goes to titleView below.
                subtitle = title != null ? (String) title.get() : null;
            }
            if ((dirtyFlags & 0x1a0) != 0) {
                hint = viewModel != null ? viewModel.getLabelTopText() : null;
                updateRegistration(5, hint);
                caption = hint != null ? (String) hint.get() : null;
            }
        }
        if ((dirtyFlags & 0x100) != 0) {
            // Listeners and the text watcher are set only on a full rebind; they read the view
            // model at event time, so a view model swap needs no reattaching.
            this.titleView.setOnClickListener(this.cancelClickListener);
            this.backButton.setOnClickListener(this.doneClickListener);
            this.labelTop.setOnClickListener(this.retakeClickListener);
            // setTextWatcher replaces the watcher it set earlier, so repeated full rebinds do not
            // stack listeners.
            TextViewBindingAdapter.setTextWatcher(this.labelBottom, null, null, null, this.dirtyListener);
        }
        if ((dirtyFlags & 400) != 0) {
            TextViewBindingAdapter.setText(this.titleView, subtitle);
        }
        if ((dirtyFlags & 0x182) != 0) {
            this.titleView.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x188) != 0) {
            this.labelTop.setVisibility(labelTopVisibility);
        }
        if ((dirtyFlags & 0x1a0) != 0) {
            TextViewBindingAdapter.setText(this.labelTop, caption);
        }
        if ((dirtyFlags & 0x181) != 0) {
            TextViewBindingAdapter.setText(this.labelBottom, labelBottomText);
        }
        if ((dirtyFlags & 0x184) != 0) {
            TextViewBindingAdapter.setText(this.labelCounter, label);
        }
        // Runs the include's pending bindings on every pass, whatever bits were set here.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
    }
}
