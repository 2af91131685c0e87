/*
 * Keeps the screen's views in step with an AddPriviNiaViewModel. setViewModel stores the model and
 * schedules a rebind, and any observed value that reports a change sets its own bit in mDirtyFlags
 * through onFieldChange. executeBindings later reads and clears those bits and updates only the
 * views that depend on them. The form's radius drives the seek bar and title text, the processing
 * flag drives the add button tint and two views' visibility, and the adding flag drives the card's
 * visibility; clicking the icon calls stopAdding on the current model through onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.elnefen.alert2me.autocomplete.AutoCompleteLocation;
import com.elnefen.alert2me.ui.privinia.addwatchzone.AddPriviNiaViewModel;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import androidx.databinding.adapters.Converters;
import app.image.ViewBindingAdapters;
import app.callback.ClickHandler;
import app.observable.ObservableText;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.BR;

public class AddPriviNiaBindingImpl extends AddPriviNiaBinding2 implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback1;
    private final RelativeLayout mboundView0;
    /**
     * One bit per observed source: 1 the radius field, 2 the form, 4 the processing flag, 8 the
     * adding flag, 16 the view model, and 32 set only by invalidateAll. Starts with every bit set,
     * and the constructor's invalidateAll then replaces it with 32.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps ids of views the bindings array must hold to slots 8 to 13; mapBindings fills 14
        // slots, with the root at 0 and the other tagged views at 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.binda_id_0353, 8);
        sViewsWithIds.put(R.id.binda_id_0532, 9);
        sViewsWithIds.put(R.id.binda_id_007a, 10);
        sViewsWithIds.put(R.id.binda_id_038b, 11);
        sViewsWithIds.put(R.id.binda_id_041a, 12);
        sViewsWithIds.put(R.id.binda_id_028f, 13);
    }

    public AddPriviNiaBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private AddPriviNiaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the views in the base constructor's order and declares 5 local observed fields,
        // matching slots 0 to 4 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 5,
                (AutoCompleteLocation) bindings[10],
                (FloatingActionButton) bindings[7],
                (AppCompatImageView) bindings[5],
                (FloatingActionButton) bindings[13],
                (LinearLayout) bindings[8],
                (DiscreteSeekBar) bindings[3],
                (RelativeLayout) bindings[11],
                (LinearLayout) bindings[6],
                (TabLayout) bindings[12],
                (AppCompatTextView) bindings[2],
                (View) bindings[1],
                (AppCompatTextView) bindings[9],
                (CardView) bindings[4]);
        // executeBindings calls getViewBindingAdapters() on the binding component, so a component
        // supplying ViewBindingAdapters is required before any binding runs.
        ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        // Clears the tags that mapBindings used to locate the bound views.
        this.addButton.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radiusSeekBar.setTag(null);
        this.layoutSecond.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        // A single ClickHandler wraps this binding with source id 1; it is attached to the icon
        // only when executeBindings sees the full-invalidation bit 32.
        this.mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Each onChange handler accepts only whole-object notifications (BR._all): it sets its bit and
     * returns true so a rebind follows, while any other field id returns false and changes
     * nothing.
     */
    private boolean onChangeViewModel(AddPriviNiaViewModel boundItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is registered with the view model's adding flag, so this bit 8 drives the card's
     * visibility.
     */
    private boolean onChangeIsLoading(ObservableBoolean boundItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is registered in executeBindings with the view model's processing flag, so this bit 4
     * drives the button tint and the two processing views.
     */
    private boolean onChangeIsEmpty(ObservableBoolean boundItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewState(AddPriviNiaViewModel.PriviNiaForm boundItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeQuery(ObservableField boundItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot index that updateRegistration used; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeQuery((ObservableField) object, fieldId);
            case 1:
                return onChangeViewState((AddPriviNiaViewModel.PriviNiaForm) object, fieldId);
            case 2:
                return onChangeIsEmpty((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModel((AddPriviNiaViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Reads the view model at click time, so a click before setViewModel, or after it is set
        // to null, does nothing.
        AddPriviNiaViewModel viewModel10 = this.viewModel;
        if (viewModel10 != null) {
            viewModel10.stopAdding();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false, so the caller knows the
        // variable was not bound.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AddPriviNiaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AddPriviNiaViewModel viewModel) {
        // Re-registers slot 4 so the change listener moves from any previous view model to this
        // one, or is dropped for null.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        // Setting bit 16 before the rebind makes every section that depends on the view model
        // recompute.
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        AddPriviNiaViewModel.PriviNiaForm viewState = null;
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a change arriving mid-binding sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AddPriviNiaViewModel viewModel = this.viewModel;
        int distanceProgress10 = 0;
        int isLoadingBottomBarVisibility11 = 0, backgroundColor_addButton12 = 0, cardViewVisibility13 = 0;
        // Masks: 51 covers bits 1, 2, 16 and 32; 52 covers 4, 16 and 32; 56 covers 8, 16 and 32.
        // For example, if only the adding flag changed, dirtyFlags is 8, so 8 & 51 and 8 & 52 are
        // 0 and only the card visibility is recomputed and applied.
        if ((dirtyFlags & 63L) != 0) {
            if ((dirtyFlags & 51L) != 0) {
                if (viewModel != null) {
                    viewState = viewModel.getPriviNiaForm();
                }
                // Registration is redone on each pass so a new form object from the view model is
                // observed; a null form clears slot 1.
                updateRegistration(1, viewState);
                ObservableField<Integer> radiusField9 = null;
                if (viewState != null) {
                    radiusField9 = viewState.getRadiusField();
                }
                updateRegistration(0, radiusField9);
                Integer radiusField10 = radiusField9 != null ? (Integer) radiusField9.get() : null;
                // safeUnbox turns a missing radius into 0, so with no view model or no form the
                // seek bar and text are set to 0.
                distanceProgress10 = ViewDataBinding.safeUnbox(radiusField10);
            }
            if ((dirtyFlags & 52L) != 0) {
                ObservableBoolean isLoading9 = null;
                if (viewModel != null) {
                    isLoading9 = viewModel.getIsProcessing();
                }
                updateRegistration(2, isLoading9);
                boolean isLoading10 = false;
                if (isLoading9 != null) {
                    isLoading10 = isLoading9.get();
                }
                if ((dirtyFlags & 52L) != 0) {
                    if (isLoading10) {
                        dirtyFlags |= 640;
                    } else {
                        dirtyFlags |= 320;
                    }
                }
                // The bottom bar is gone unless processing, and then visible.
                isLoadingBottomBarVisibility11 = View.GONE;
                if (isLoading10) {
                    isLoadingBottomBarVisibility11 = View.VISIBLE;
                }
                // The tint colour is resolved from one of two colour resources, chosen by the
                // processing flag.
                backgroundColor_addButton12 = getColorFromResource(this.addButton, isLoading10 ? R.color.add_button_loading : R.color.add_button_ready);
            }
            if ((dirtyFlags & 56L) != 0) {
                ObservableBoolean isAdding9 = null;
                if (viewModel != null) {
                    isAdding9 = viewModel.getIsAdding();
                }
                updateRegistration(3, isAdding9);
                boolean isAdding10 = false;
                if (isAdding9 != null) {
                    isAdding10 = isAdding9.get();
                }
                if ((dirtyFlags & 56L) != 0) {
                    if (isAdding10) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE: the card shows only while the adding
                // flag is true, and is gone when it is false or absent.
                cardViewVisibility13 = 0;
                if (!isAdding10) {
                    cardViewVisibility13 = 8;
                }
            }
        }
        if ((dirtyFlags & 52) != 0) {
            // setImageTintList exists only from API 21, so on older builds the tint step is
            // skipped while the visibilities still update.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.addButton.setImageTintList(Converters.convertColorToColorStateList(backgroundColor_addButton12));
            }
            this.layoutSecond.setVisibility(isLoadingBottomBarVisibility11);
            this.divider.setVisibility(isLoadingBottomBarVisibility11);
        }
        // Bit 32 is set only by invalidateAll, so the click listener is attached on a full pass,
        // not on each data change.
        if ((dirtyFlags & 32) != 0) {
            this.icon.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 51) != 0) {
            // Both adapters receive the same unboxed radius: setProgressIfChanged updates the seek
            // bar and setMeasurementText updates the title text.
            this.mBindingComponent.getViewBindingAdapters().setProgressIfChanged(this.radiusSeekBar, distanceProgress10);
            this.mBindingComponent.getViewBindingAdapters().setMeasurementText(this.titleText, distanceProgress10);
        }
        if ((dirtyFlags & 56) != 0) {
            this.cardView.setVisibility(cardViewVisibility13);
        }
    }
}
