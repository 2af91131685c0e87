/*
 * Binds an expandable filter panel to an EventListViewModel; the panel holds radio buttons, a
 * load-more list and a swipe-refresh view. Two observable fields of the view model drive it. Its
 * observable-state text fills a name label, and its loading flag swaps visibility between that
 * label and the list. Listeners in slots 0-2 set dirty bits and setViewModel sets the view-model
 * bit. executeBindings takes and clears the bits under the lock, then recomputes only the values
 * whose masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.eventlist.EventListViewModel;
import app.observable.ObservableText;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.util.extension.LoadMoreRecycleView;

import net.cachapa.expandablelayout.ExpandableLayout;
import com.elnefen.alert2me.BR;

public class ExpandableFilterBinding extends BaseRadioFilterBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 and 2 carry no id here. They are the list and the name label that executeBindings
     * writes to.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.radio_state_low, 3);
        sViewsWithIds.put(R.id.expand_area, 4);
        sViewsWithIds.put(R.id.rl_filter_list, 5);
        sViewsWithIds.put(R.id.rb_filter_close, 6);
        sViewsWithIds.put(R.id.rb_filter_week, 7);
        sViewsWithIds.put(R.id.rb_filter_month, 8);
        sViewsWithIds.put(R.id.rb_filter_all, 9);
        sViewsWithIds.put(R.id.radio_divider, 10);
        sViewsWithIds.put(R.id.filter_rc_view, 11);
        sViewsWithIds.put(R.id.swipe_view, 12);
    }
    private final LinearLayout rootLayout;
    private final AppCompatTextView nameText;

    // Dirty bits: 0x1 observable state, 0x2 loading flag, 0x4 view model
    private long dirtyFlags = -1;

    public ExpandableFilterBinding(DataBindingComponent component, View view) {
        // There are 13 slots: the root at 0, the two bound views at 1 and 2, and ten views with
        // ids at 3-12.
        this(component, view, mapBindings(component, view, 13, sIncludes, sViewsWithIds));
    }

    private ExpandableFilterBinding(DataBindingComponent component, View view, Object[] vararg) {
        // The 3 is the number of observable slots that onFieldChange routes.
        super(component, view, 3, ((ExpandableLayout) vararg[5]), ((RelativeLayout) vararg[4]), ((AppCompatRadioButton) vararg[7]),
                ((AppCompatRadioButton) vararg[9]), ((AppCompatRadioButton) vararg[8]), ((RadioGroup) vararg[6]),
                ((RelativeLayout) vararg[10]), ((LoadMoreRecycleView) vararg[1]), ((SwipeRefreshLayout) vararg[12]),
                ((AppCompatTextView) vararg[11]), ((View) vararg[3]));
        rootLayout = (LinearLayout) vararg[0];
        rootLayout.setTag(null);
        nameText = (AppCompatTextView) vararg[2];
        nameText.setTag(null);
        // Tags on the bound views are cleared before setRootTag, so the root's binding tag is the
        // one left in place.
        listView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is a full-rebind bit beyond the three listed above. Both masks in
            // executeBindings, 0xd and 0xe, include it, so this one value refreshes both the label
            // text and the visibilities.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids follow the updateRegistration calls: 0 is the observable state, 1 the loading
        // flag and 2 the view model.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel1((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeItemState((ObservableText) object, fieldId);
            case 2:
                return onChangeViewModel((EventListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(EventListViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemState(ObservableText itemState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel1(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EventListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(EventListViewModel ViewModel) {
        // The slot-2 listener moves to the new model, so that model's changes set 0x4. The method
        // also sets 0x4 itself, so both the label and the visibilities are recomputed.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag = 0;
        synchronized (this) {
            dirtyFlag = dirtyFlags;
            // The bits are copied and zeroed under the listeners' lock, so a change arriving
            // mid-pass marks the next pass.
            dirtyFlags = 0;
        }
        ObservableField<?> ViewModelName = null;
        int viewModelBooleanViewVISIBLEViewGONE = 0;
        java.lang.String nameGet = null;
        ObservableField<?> ViewModelLoadingFlag = null;
        java.lang.Boolean viewModelLoadingFlag = null;
        EventListViewModel ViewModel = mViewModel;
        int viewModelBooleanViewGONEViewVISIBLE = 0;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelLoadingFlag = false;

        // 0xf covers all four bits; if none is set there is nothing to read.
        if ((dirtyFlag & 0xfL) != 0) {

            // 0xd is 0x1|0x4|0x8. The text is reread when the state field changed, the model
            // changed or everything was invalidated, but not for a loading-flag change alone.
            if ((dirtyFlag & 0xdL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.observableState
                    ViewModelName = ViewModel.getObservableState();
                }
                // This is re-registered on every pass so slot 0 follows the state field of the
                // current model. It is cleared when the model is null.
                updateRegistration(0, ViewModelName);

                if (ViewModelName != null) {
                    // read ViewModel.observableState.get()
                    nameGet = (String) ViewModelName.get();
                }
            }

            // 0xe is 0x2|0x4|0x8, the bits that can change the loading flag's value.
            if ((dirtyFlag & 0xeL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.loadingFlag
                    ViewModelLoadingFlag = ViewModel.getLoadingFlag();
                }
                updateRegistration(1, ViewModelLoadingFlag);

                // A null model, a null field or a null value all unbox to false.
                if (ViewModelLoadingFlag != null) {
                    // read ViewModel.loadingFlag.get()
                    viewModelLoadingFlag = (Boolean) ViewModelLoadingFlag.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.loadingFlag.get())
                androidDatabindingViewDataBindingSafeUnboxViewModelLoadingFlag = ViewDataBinding.safeUnbox(viewModelLoadingFlag);
                if ((dirtyFlag & 0xeL) != 0) {
                    if (androidDatabindingViewDataBindingSafeUnboxViewModelLoadingFlag) {
                        dirtyFlag |= 0xa0L;
                    } else {
                        dirtyFlag |= 0x50L;
                    }
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.loadingFlag.get()) ? View.VISIBLE : View.GONE
                viewModelBooleanViewVISIBLEViewGONE = ((androidDatabindingViewDataBindingSafeUnboxViewModelLoadingFlag) ? (View.VISIBLE) : (View.GONE));

                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.loadingFlag.get()) ? View.GONE : View.VISIBLE
                viewModelBooleanViewGONEViewVISIBLE = ((androidDatabindingViewDataBindingSafeUnboxViewModelLoadingFlag) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // A null model or field leaves nameGet null, and that null is passed to the label as is.
        if ((dirtyFlag & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.nameText, nameGet);
        }
        // For example, a loading flag of true gives nameText VISIBLE and listView GONE. A flag of
        // false or null gives nameText GONE and listView VISIBLE.
        if ((dirtyFlag & 0xeL) != 0) {
            this.nameText.setVisibility(viewModelBooleanViewVISIBLEViewGONE);
            this.listView.setVisibility(viewModelBooleanViewGONEViewVISIBLE);
        }
    }
}
