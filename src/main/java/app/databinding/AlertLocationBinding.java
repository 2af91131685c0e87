/*
 * Keeps the views of a map form in step with a MapViewModel through a bit mask of pending changes.
 * Setting the view model sets a bit, and so does a change to any of the three observable fields it
 * exposes. executeBindings then copies and clears the mask and refreshes only the views whose
 * inputs changed. Click listeners are built once in the constructor, attached on the first full
 * pass, and routed through onClick to the view model. Every read and write of the mask happens
 * under the binding's own lock, so a change reported during a pass is not lost.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.alert.map.MapViewModel;
import app.callback.ClickHandler;
import app.image.ViewBindingAdapters;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.autocomplete.AutoCompleteLocation;

/**
 * Binds the alert location layout to a MapViewModel. Three observed values and the view
 * model drive visibility, and two click sources forward to the view model.
 */
public class AlertLocationBinding extends MapFormBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        includes = null;
        // Maps view ids to slots in the array that mapBindings fills. Slots 5 to 7 come from these
        // ids, and slots 0 to 4 come from the layout's own binding tags.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.myLocation, 5);
        viewIds.put(R.id.mapContainer, 6);
        viewIds.put(R.id.autoCompleteLocation, 7);
    }

    /**
     * Carries source id 2. It is attached to footerLayout and ends in showListView.
     */
    private final View.OnClickListener clickListenerStart;
    /**
     * Carries source id 1. It is attached to primaryFab and ends in showMapView.
     */
    private final View.OnClickListener clickListenerEnd;

    public AlertLocationBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots, indices 0 to 7. The count must be one more than the highest index the
        // private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private AlertLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, ids 0 to 3, used by onFieldChange and
        // updateRegistration. Each cast must match the view at that slot, or construction fails
        // with ClassCastException.
        super(bindingComponent, root, 4
                , (AutoCompleteLocation) bindings[7]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
                , (CardView) bindings[6]
                , (LinearLayout) bindings[1]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[4]
        );
        // Throws at construction if no binding component was supplied, instead of failing later
        // when executeBindings asks it for the view binding adapters.
        this.ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        // Clears the binding tags used to find these five views, now that the fields hold them.
        this.primaryFab.setTag(null);
        this.secondaryFab.setTag(null);
        this.listContainer.setTag(null);
        this.layoutRoot.setTag(null);
        this.footerLayout.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Each ClickHandler hands its fixed id back to onClick, and ids 1 and 2 must match the
        // cases there.
        this.clickListenerStart = new ClickHandler(this, 2);
        this.clickListenerEnd = new ClickHandler(this, 1);
        // Sets the full-rebind bit so the first pass attaches the listeners and reads every
        // observed field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the mask instead of OR-ing into it. 0x10 alone is enough, because every
            // mask tested in executeBindings includes it.
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit, means a pass is still owed.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration calls: 0 is list visibility, 1 is map
        // visibility, 2 is the event layer flag and 3 is the view model. Any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstObservable((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeSecondObservable((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeThirdObservable((androidx.databinding.ObservableField) object, fieldId);
            case 3 :
                return onChangeViewModel((MapViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstObservable(androidx.databinding.ObservableField observableInt, int fieldId) {
        // ObservableField.set reports BR._all, so a new value sets bit 0x1. Returning true asks
        // for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondObservable(androidx.databinding.ObservableField observableInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdObservable(androidx.databinding.ObservableField observableInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change sets bit 0x8. A notification naming a single property returns
     * false and sets no bit.
     */
    private boolean onChangeViewModel(MapViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // A click that comes before a view model is set does nothing, because each case checks for
        // null first.
        switch(sourceId) {
            case 1: {
                MapViewModel ViewModel = viewModel;
                if (ViewModel != null) {
                    ViewModel.showMapView();
                }
                break;
            }
            case 2: {
                MapViewModel ViewModel1 = viewModel;
                if (ViewModel1 != null) {
                    ViewModel1.showListView();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (BR.viewModel == variableId) {
            setViewModel((MapViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MapViewModel viewModel) {
        // Watches the new view model as local field 3 so that its BR._all changes reach
        // onChangeViewModel.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Every per-field mask includes bit 0x8, so the next pass re-reads all three fields
            // from the new view model.
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask under the lock. A change reported during this pass sets a
            // fresh bit and brings another pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int android_visibility_1 = 0;
        int android_visibility_2 = 0;
        java.lang.Boolean secondaryFabShown = null;
        androidx.databinding.ObservableField androidxDatabindingObservableValue1 = null;
        androidx.databinding.ObservableField androidxDatabindingObservableValue2 = null;
        androidx.databinding.ObservableField androidxDatabindingObservableValue3 = null;
        MapViewModel viewModel = this.viewModel;

        // 0x1f covers every bit, so this block runs whenever anything is dirty.
        if (((dirtyFlags & 0x1fL) != 0)) {
            // Mask 0x19 is 0x10, 0x8 and 0x1, so list visibility is re-read on a full rebind, on a
            // new view model or when its field changes. For example, a mask of 0x2 gives 0x2 &
            // 0x19 = 0 and skips this block, while 0x2 & 0x1a = 0x2 runs the next one.
            if (((dirtyFlags & 0x19L) != 0)) {
                if (viewModel != null) {
                    androidxDatabindingObservableValue2 = viewModel.getListVisibility();
                }
                // Registering again on each pass keeps the listener on whichever field the current
                // view model returns.
                updateRegistration(0, androidxDatabindingObservableValue2);
                // A null view model, field or value unboxes to 0, which is View.VISIBLE.
                android_visibility_1 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingObservableValue2 != null ? (java.lang.Integer)androidxDatabindingObservableValue2.get() : null);
            }
            if (((dirtyFlags & 0x1aL) != 0)) {
                if (viewModel != null) {
                    androidxDatabindingObservableValue3 = viewModel.getMapVisibility();
                }
                updateRegistration(1, androidxDatabindingObservableValue3);
                android_visibility_2 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingObservableValue3 != null ? (java.lang.Integer)androidxDatabindingObservableValue3.get() : null);
            }
            if (((dirtyFlags & 0x1cL) != 0)) {
                if (viewModel != null) {
                    androidxDatabindingObservableValue1 = viewModel.getHasEventLayer();
                }
                updateRegistration(2, androidxDatabindingObservableValue1);
                // With no field, secondaryFabShown stays null and the adapter receives null.
                if (androidxDatabindingObservableValue1 != null) {
                    secondaryFabShown = (java.lang.Boolean) androidxDatabindingObservableValue1.get();
                }
            }
        }
        // The listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.primaryFab.setOnClickListener(this.clickListenerEnd);
            this.footerLayout.setOnClickListener(this.clickListenerStart);
        }
        // The view updates use the same masks as the reads above, so a view is touched only when
        // its value was just recomputed.
        if ((dirtyFlags & 0x1cL) != 0) {
            mBindingComponent.getViewBindingAdapters().setVisibilityFromBoolean(this.secondaryFab, secondaryFabShown);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.listContainer.setVisibility(android_visibility_1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The map visibility value drives footerLayout, which is also the view that shows the
            // list when clicked.
            this.footerLayout.setVisibility(android_visibility_2);
        }
    }
    // one bit per observed field, the highest bit for a full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
