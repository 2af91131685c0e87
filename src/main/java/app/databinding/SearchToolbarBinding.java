/*
 * Binds a search layout to a TimeZoneViewModel: an auto-complete input, its container, a clear
 * button, a list, a text view and an included header binding. Four observable slots feed one dirty
 * mask. Bit 0x1 is the searchText field (slot 0), 0x2 the header binding (slot 1), 0x4 the
 * visibility field (slot 2) and 0x8 the model itself (slot 3), while 0x10 marks a full
 * invalidation. executeBindings snapshots the mask, reads only the model parts whose bits are set,
 * writes the matching views and then runs the header's pending bindings.
 */
package app.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnefen.alert2me.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.timezone.TimeZoneViewModel;
import com.elnefen.alert2me.BR;

public class SearchToolbarBinding extends SearchFieldBinding2 implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: tagged views at 0 to 3, the included layout_action_bar at 4 inside the root
        // at index 0, and the id-mapped text and list at 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_action_bar"},
            new int[] {4},
            new int[] {R.layout.layout_action_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text, 5);
        sViewsWithIds.put(R.id.list, 6);
    }
    // views
    private final LinearLayout layoutContainer;
    private final AppCompatImageView clearButton;
    private final View.OnClickListener clearClickListener;
    private long mDirtyFlags = -1L;

    public SearchToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 4
            , (AppCompatAutoCompleteTextView) bindings[2]
            , (ItemHeaderBinding) bindings[4]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[6]
            , (AppCompatTextView) bindings[5]
            );
        this.searchInput.setTag(null);
        setContainedBinding(actionBar);
        this.searchContainer.setTag(null);
        this.layoutContainer = (LinearLayout) bindings[0];
        this.layoutContainer.setTag(null);
        this.clearButton = (AppCompatImageView) bindings[3];
        this.clearButton.setTag(null);
        setRootTag(root);
        // listeners
        clearClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }
    private boolean onChangeActionBar(ItemHeaderBinding ActionBar, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeSearchModel(TimeZoneViewModel SearchModel, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    /**
     * A whole-field change of the visibility field sets 0x4, which recomputes only the container's
     * visibility.
     */
    private boolean onChangeVisibility(ObservableField<Integer> Visibility, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 0 is the searchText field registered in executeBindings. A change there sets 0x1, which
     * re-runs only the text step.
     */
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header binding also keeps this binding pending.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x10L;
        }
        // Invalidates the header binding too, so a full rebind refreshes both layouts.
        actionBar.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int bindingLocalVarId, Object bindingLocalVarObj, int fieldId) {
        switch (bindingLocalVarId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) bindingLocalVarObj, fieldId); 
            case 1 :
                return onChangeActionBar((ItemHeaderBinding) bindingLocalVarObj, fieldId); 
            case 2 :
                return onChangeVisibility((ObservableField<Integer>) bindingLocalVarObj, fieldId); 
            case 3 :
                return onChangeSearchModel((TimeZoneViewModel) bindingLocalVarObj, fieldId); 
        }
        return false;
    }
    @Override
    public final void onClick(int index, View view) {
        // The model is read at click time, so a click with no model set does nothing. index and
        // view are not consulted.
        final TimeZoneViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.clearSearch();
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setSearchModel((TimeZoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchModel(TimeZoneViewModel SearchModel) {
        // Moves the slot 3 listener to the new model (null unregisters) before storing it, so
        // later whole-model changes set 0x8.
        updateRegistration(3, SearchModel);
        this.mViewModel = SearchModel;
        synchronized(this) {
            // Bit 0x8 lies in every read mask but not in 0x10. A new model therefore refreshes the
            // text, watcher and visibility but does not reattach the click listener.
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String searchModelSearchTextGet = null;
        TextWatcher searchModelSearchWatcher = null;
        TimeZoneViewModel viewModel = this.mViewModel;
        ObservableField<java.lang.String> searchModelSearchText = null;
        java.lang.Integer visibilityValue = null;
        ObservableField<java.lang.Integer> visibility = null;
        int visibilityViewVISIBLEVisibilityGONE = 0;

        // 0x1d is the union of the three read masks below; bit 0x2 is part of none of them.
        if ((dirtyFlags & 0x1dL) != 0) {


            // Worked case: after setSearchModel the mask is 0x8, and 0x8 & 0x19 is nonzero, so the
            // text is re-read. After a change to the searchText field alone (0x1), only this step
            // and the setText below run.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.searchText
                        searchModelSearchText = viewModel.getSearchText();
                    }
                // Re-registers slot 0 on the searchText field of the current model, or unregisters
                // it when the model or the field is null.
                updateRegistration(0, searchModelSearchText);


                if (searchModelSearchText != null) {
                    // read viewModel.searchText.get()
                    searchModelSearchTextGet = searchModelSearchText.get();
                }
            }
            // The watcher is re-read only for a new model or a full invalidation (0x18), not for
            // text changes.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.searchWatcher
                        searchModelSearchWatcher = viewModel.getSearchWatcher();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.visibility
                        visibility = viewModel.getVisibility();
                    }
                updateRegistration(2, visibility);


                if (visibility != null) {
                    // read viewModel.visibility.get()
                    visibilityValue = visibility.get();
                }


                // unbox viewModel.visibility.get()
                visibilityViewVISIBLEVisibilityGONE = ViewDataBinding.safeUnbox(visibilityValue);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, searchModelSearchTextGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.searchInput.addTextChangedListener(searchModelSearchWatcher);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.searchContainer.setVisibility(visibilityViewVISIBLEVisibilityGONE);
        }
        // Bit 0x10 is set only by invalidateAll, so the listener is attached on full rebinds,
        // including the first one.
        if ((dirtyFlags & 0x10L) != 0) {
            this.clearButton.setOnClickListener(clearClickListener);
        }
        // Runs the header binding's pending bindings in the same pass, after this binding's own
        // writes.
        ViewDataBinding.executeBindingsOn(this.actionBar);
    }
}
