/*
 * Binds a ReviewReportViewModel to a layout that includes an action-bar header and an event-detail
 * layout. setViewModel, the onChange handlers and invalidateAll each set bits in dirtyFlags and
 * lead to a rebind. executeBindings then takes and clears the flags and applies only what those
 * bits cover: the button row's visibility from the view model's visibility field and, on a full
 * rebind, the two click listeners. Clicks return through onClick, which calls whichever view model
 * is set at click time. The two included bindings are invalidated and executed along with this
 * one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.mikhaellopez.circularimageview.CircularImageView;

import app.report3.ReviewReportViewModel;
import app.callback.ClickHandler;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.BR;

public class EventListBinding extends ProfileBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout containerLayout;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    // Bits: 1 header, 2 visibility, 4 view model, 8 detail, 16 full rebind
    private long dirtyFlags;

    static {
        // Sized 17 to match the view count given to mapBindings. View 0 contains the header
        // include stored at index 5, and view 2 contains the detail include stored at index 6.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(17);
        includes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_action_bar"}, new int[]{5}, new int[]{R.layout.layout_action_bar});
        includes.setIncludes(2, new String[]{"layout_event_detail"}, new int[]{6}, new int[]{R.layout.layout_event_detail});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Views found by id fill indices 7 to 16, after indices 0 to 6 used by the root, the
        // tagged views and the two includes.
        sparseIntArray.put(R.id.bindb_id_04b9, 7);
        sparseIntArray.put(R.id.binda_id_051e, 8);
        sparseIntArray.put(R.id.binda_id_018d, 9);
        sparseIntArray.put(R.id.binda_id_025e, 10);
        sparseIntArray.put(R.id.binda_id_04d6, 11);
        sparseIntArray.put(R.id.bindb_id_022e, 12);
        sparseIntArray.put(R.id.binda_id_0373, 13);
        sparseIntArray.put(R.id.binda_id_04d5, 14);
        sparseIntArray.put(R.id.binda_id_0505, 15);
        sparseIntArray.put(R.id.binda_id_00c0, 16);
    }

    public EventListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }

    private EventListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, slots 0 to 3, match the cases in onFieldChange. The bindings indices
        // are not in argument order, so each cast must match the view type stored at that index.
        super(bindingComponent, root, 4, (AppCompatButton) bindings[3], (AppCompatCheckBox) bindings[16], (FrameLayout) bindings[9], (FrameLayout) bindings[2], (CircularImageView) bindings[12], (ItemHeaderBinding) bindings[5], (RelativeLayout) bindings[10], (LinearLayout) bindings[1], (ListItemBinding2) bindings[6], (RelativeLayout) bindings[13], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[11], (View) bindings[15], (ViewPager) bindings[8]);
        this.dirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.frameBottom.setTag(null);
        // Links the included header binding to this one as its container. The detail binding is
        // linked the same way two lines below.
        setContainedBinding(this.headerBinding);
        this.buttonRow.setTag(null);
        setContainedBinding(this.includedBinding);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 are the sourceId values that onClick switches on: 1 dismisses and 2
        // shows photo options.
        this.secondClickListener = new ClickHandler(this, 2);
        this.firstClickListener = new ClickHandler(this, 1);
        // Replaces the -1 above with 16, the full-rebind bit, and also invalidates both included
        // bindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags are read under the lock; the children are asked
            // afterwards, outside it.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR, so earlier bits are dropped. Nothing is lost,
            // because 16 is part of both masks executeBindings tests, 22 and 16.
            this.dirtyFlags = 16L;
        }
        this.headerBinding.invalidateAll();
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids follow the local field order: 0 header, 1 visibility field, 2 view model, 3
        // detail. A true result makes the framework schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((ItemHeaderBinding) object, fieldId);
            case 1:
                return onChangeStatus((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModel((ReviewReportViewModel) object, fieldId);
            case 3:
                return onChangeDetail((ListItemBinding2) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHeader(ItemHeaderBinding header, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 1. A notification for a single property
        // returns false and causes no rebind; the other three handlers follow the same rule.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeStatus(ObservableField status, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeViewModel(ReviewReportViewModel viewModel, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeDetail(ListItemBinding2 detail, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        return true;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The view model is read when the click happens, so with none set the click does nothing
        // instead of failing.
        ReviewReportViewModel viewModel = this.mViewModel;
        switch (sourceId) {
            case 1:
                if (viewModel != null) {
                    viewModel.onDismiss();
                    return;
                }
                return;
            case 2:
                if (viewModel != null) {
                    viewModel.showPhotoOptions(view);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel:
                setViewModel((ReviewReportViewModel) value);
                return variableSet;
            default:
                variableSet = false;
                return variableSet;
        }
    }

    public void setViewModel(ReviewReportViewModel viewModel) {
        // Registers slot 2 on the new object before storing it. Bit 4 then makes the next
        // executeBindings re-read and re-register the visibility field from this view model.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        int buttonVisible;
        long j;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a change that arrives while
            // bindings run sets a fresh bit for the next pass rather than being wiped.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReviewReportViewModel viewModel = this.mViewModel;
        // Mask 22 is 16|4|2: full rebind, new view model, or visibility field change. For example,
        // after setViewModel j is 4. Then 4&22 is nonzero, so the field is re-read and
        // re-registered in slot 1, while 4&16 is 0, so the listeners are skipped.
        if ((j & 22) != 0) {
            ObservableField status = viewModel != null ? viewModel.getVisibility() : null;
            updateRegistration(1, status);
            // safeUnbox turns a null view model, field or value into 0, which is View.VISIBLE, so
            // the row shows by default.
            buttonVisible = ViewDataBinding.safeUnbox(status != null ? (Integer) status.get() : null);
        } else {
            buttonVisible = 0;
        }
        // Listeners are set only on a full rebind, which the constructor's invalidateAll triggers.
        // They find the view model at click time.
        if ((j & 16) != 0) {
            this.actionButton.setOnClickListener(this.firstClickListener);
            this.nameText.setOnClickListener(this.secondClickListener);
        }
        if ((22 & j) != 0) {
            this.buttonRow.setVisibility(buttonVisible);
        }
        // Bits 1 and 8 appear in no mask above. The included bindings execute here on every pass,
        // whatever the flags are.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }
}
