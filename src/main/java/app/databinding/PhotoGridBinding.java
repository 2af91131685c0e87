/*
 * Binds a grid screen to an EventReportViewModel, showing or hiding one text view according to the
 * view model's emptyVisibility ObservableField. setViewModel and the field-change callbacks set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears the bits,
 * re-reads the field from the current view model, re-registers the observation and applies the
 * visibility. The other four mapped views are only handed to the superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;

import app.report.EventReportViewModel;
import com.elnefen.alert2me.BR;

public class PhotoGridBinding extends GridRefreshBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 hold views found by id that no expression binds; mapBindings puts them at
        // these indices for the casts in the private constructor.
        sViewsWithIds.put(R.id.empty_text, 2);
        sViewsWithIds.put(R.id.grid_list, 3);
        sViewsWithIds.put(R.id.grid_refresh, 4);
        sViewsWithIds.put(R.id.grid_view, 5);
    }
    // views
    private final NestedScrollView scrollRoot;
    // bit 0: empty visibility, bit 1: view model, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public PhotoGridBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the NestedScrollView root, 1 is the text view whose visibility is bound,
        // and 2 to 5 are the ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PhotoGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: id 0 is the emptyVisibility field and id 1 is the view model, matching
        // the cases in onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        // Clears the mapping tags left on the root and the bound text view.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the initial -1 with only the full-rebind bit; executeBindings() treats all three
            // bits alike.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onVisibilityChanged((ObservableField) object, fieldId);
        case 1 :
            return onViewModelChanged((EventReportViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onVisibilityChanged(ObservableField object, int fieldId) {
        // Only BR._all, the id a whole-object change is reported with, marks the binding dirty;
        // any other field id returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(EventReportViewModel object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, telling the caller the
        // variable was not set here.
        if (BR.viewModel == variableId) {
            setViewModel((EventReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(EventReportViewModel ViewModel) {
        // Moves the local id 1 observation from the old view model to the new one before storing
        // it, so the binding follows only the current instance.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means bits set while this pass runs are
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField viewModelEmptyVisibility = null;
        Integer viewModelEmptyVisibilityGet = null;
        EventReportViewModel viewModel = this.mViewModel;
        int androidxAppcompatTextViewAndroidVisibilityViewModelEmptyVisibilityInt0 = 0;

        // 0x7 covers bits 0, 1 and 2, so a field change, a new view model or a full rebind all
        // take the same path.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emptyVisibility
                    viewModelEmptyVisibility = viewModel.getEmptyVisibility();
                }
                // Runs even when the field is null, which drops any observation of a field from an
                // earlier view model.
                updateRegistration(0, viewModelEmptyVisibility);

                if (viewModelEmptyVisibility != null) {
                    // read viewModel.emptyVisibility.get()
                    viewModelEmptyVisibilityGet = (Integer) viewModelEmptyVisibility.get();
                }
                // unbox the visibility, 0 when it is not set
                androidxAppcompatTextViewAndroidVisibilityViewModelEmptyVisibilityInt0 = ViewDataBinding.safeUnbox(viewModelEmptyVisibilityGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model the boxed value is null and safeUnbox gives 0, which is
            // View.VISIBLE, so the text view shows.
            this.textView.setVisibility(androidxAppcompatTextViewAndroidVisibilityViewModelEmptyVisibilityInt0);
        }
    }
}
