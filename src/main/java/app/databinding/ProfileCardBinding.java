/*
 * setModel, the observable handlers in onFieldChange and invalidateAll each OR a bit into
 * dirtyFlags and lead to a rebind. executeBindings takes and clears the flags under the lock and
 * recomputes only what the bits cover. The first card's visibility comes from the loading
 * ObservableBoolean, mboundView5's visibility comes from the progress field, and on a full rebind
 * the click listeners are set. Each observable is re-read from the current view model and
 * re-registered in its slot whenever it is recomputed, so replacing the view model moves the
 * listeners onto the new one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

import app.alert.map.MapViewModel;
import app.callback.ClickHandler;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.BR;

/**
 * Binds MapViewModel to the card layout. Two visibility values come from the view model's
 * observables, and three click listeners call back into it.
 */
public class ProfileCardBinding extends CardTabsBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final RelativeLayout rootLayout;
    private final View.OnClickListener firstClickListener;
    private final CardView mboundView5;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    // Bits: 1 loading state, 2 progress visibility, 4 view model, 8 full rebind
    private long dirtyFlags;

    static {
        includes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Ids fill indices 6 to 14. Indices 0 to 5 are not listed here, and 15 is the total passed
        // to mapBindings.
        sparseIntArray.put(R.id.bindb_id_051a, 6);
        sparseIntArray.put(R.id.bindb_id_0117, 7);
        sparseIntArray.put(R.id.bindb_id_0282, 8);
        sparseIntArray.put(R.id.bindb_id_0387, 9);
        sparseIntArray.put(R.id.iv_end, 10);
        sparseIntArray.put(R.id.bindb_id_022a, 11);
        sparseIntArray.put(R.id.iv_start, 12);
        sparseIntArray.put(R.id.bindb_id_0417, 13);
        sparseIntArray.put(R.id.bindb_id_04b9, 14);
    }

    public ProfileCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    private ProfileCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: slot 0 is the loading state, 1 the progress field and 2 the view
        // model, matching onFieldChange.
        super(bindingComponent, root, 3, (CardView) bindings[3], (CardView) bindings[7], (CircularImageView) bindings[4], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[10], (AppCompatImageButton) bindings[11], (RelativeLayout) bindings[8], (RelativeLayout) bindings[1], (RelativeLayout) bindings[9], (TabLayout) bindings[13], (AppCompatTextView) bindings[14], (ViewPager) bindings[6]);
        this.dirtyFlags = -1L;
        this.cardFirst.setTag(null);
        this.avatarView.setTag(null);
        this.iconMiddle.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Index 5 is not passed to the superclass, so this class keeps that view itself. Its
        // visibility follows the progress field.
        this.mboundView5 = (CardView) bindings[5];
        this.mboundView5.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Ids 1 to 3 are the sourceId values in onClick: 1 and 2 both clear the cache, and 3 fires
        // the map callback.
        this.secondClickListener = new ClickHandler(this, 2);
        this.thirdClickListener = new ClickHandler(this, 3);
        this.firstClickListener = new ClickHandler(this, 1);
        // Replaces the -1 above with 8, the full-rebind bit.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment drops any pending bits. Nothing is lost, because 8 lies inside masks
            // 13, 14 and 15 and is also the listener mask.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStatus((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeFlag((ObservableField) object, fieldId);
            case 2:
                return onChangeModel((MapViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeStatus(ObservableBoolean status, int fieldId) {
        // A single-property notification is ignored. Only a whole-object change sets bit 1 and, by
        // returning true, schedules a rebind; the other two handlers follow the same rule.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeFlag(ObservableField flag, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeModel(MapViewModel viewModel, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The view model is read once per click, so a view model set later is used on the next
        // click, and with none set the click does nothing.
        MapViewModel viewModel = this.mViewModel;
        switch (sourceId) {
            case 1:
                if (viewModel != null) {
                    viewModel.clearCache();
                    return;
                }
                return;
            case 2:
                if (viewModel != null) {
                    viewModel.clearCache();
                    return;
                }
                return;
            case 3:
                if (viewModel != null) {
                    viewModel.fireMapCallback();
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
                setModel((MapViewModel) value);
                return variableSet;
            default:
                variableSet = false;
                return variableSet;
        }
    }

    public void setModel(MapViewModel viewModel) {
        // Registers slot 2 on the new object before storing it. Bit 4 lies inside both masks 13
        // and 14, so the next pass re-reads and re-registers both observables from this view
        // model.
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
        int progressVisible;
        long j;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so a change that lands while bindings
            // run sets a new bit for the next pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MapViewModel viewModel = this.mViewModel;
        int progressVisible2 = 0;
        boolean status = false;
        // 15 covers every tracked bit, so this branch is skipped only when nothing is dirty.
        if ((j & 15) != 0) {
            // 13 is 8|4|1: full rebind, new view model, or loading change. For example, if the
            // loading observable fires, j is 1. Then 1&13 is nonzero, so the first card updates,
            // and 1&14 is 0, so mboundView5 keeps its state.
            if ((j & 13) != 0) {
                ObservableBoolean loadingLive = viewModel != null ? viewModel.getLoadingLive() : null;
                updateRegistration(0, loadingLive);
                if (loadingLive != null) {
                    // status stays false when there is no view model or no observable, which hides
                    // the first card.
                    status = loadingLive.get();
                }
                if ((j & 13) != 0) {
                    // Bits 32 and 16 are added only to the local copy j; dirtyFlags was already
                    // cleared above.
                    j |= status ? 32L : 16L;
                }
                // The first card shows only while loading is true.
                progressVisible = status ? View.VISIBLE : View.GONE;
            } else {
                progressVisible = 0;
            }
            if ((j & 14) != 0) {
                ObservableField flag = viewModel != null ? viewModel.getProgressVisibility() : null;
                updateRegistration(1, flag);
                // safeUnbox maps a null field or value to 0, which is View.VISIBLE, so mboundView5
                // shows unless the field holds another value.
                progressVisible2 = ViewDataBinding.safeUnbox(flag != null ? (Integer) flag.get() : null);
            }
        } else {
            progressVisible = 0;
        }
        if ((13 & j) != 0) {
            this.cardFirst.setVisibility(progressVisible);
        }
        // Mask 8 is the full-rebind bit alone, so listeners are attached once per invalidateAll,
        // starting with the one the constructor calls.
        if ((j & 8) != 0) {
            this.avatarView.setOnClickListener(this.thirdClickListener);
            this.iconMiddle.setOnClickListener(this.secondClickListener);
            this.contentLayout.setOnClickListener(this.firstClickListener);
        }
        if ((j & 14) != 0) {
            this.mboundView5.setVisibility(progressVisible2);
        }
    }
}
