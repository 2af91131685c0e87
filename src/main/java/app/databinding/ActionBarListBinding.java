/*
 * Binds a list screen to a SoundViewModel and includes an action-bar layout. A visibility field on
 * the view model shows or hides the container that wraps the list. Setting the view model, or any
 * change it reports, sets a bit in dirtyFlags and schedules a rebind. executeBindings then takes
 * and clears those bits under the lock, reads only what the bits call for and pushes the values to
 * the views. The included action-bar binding is invalidated, checked for pending work and executed
 * together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import alert.sound.SoundViewModel;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.BR;

public class ActionBarListBinding extends BaseRecyclerBinding {
    /**
     * Slot 0, the root, includes layout_action_bar, and that layout's binding lands in slot 2 of
     * the array that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"layout_action_bar"}, new int[]{2}, new int[]{R.layout.layout_action_bar});
        sViewsWithIds.put(R.id.tv_empty, 3);
        sViewsWithIds.put(R.id.list, 4);
    }
    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 marks an action-bar change, 0x2 the visibility field, 0x4 the view model and 0x8 a
     * full rebind. The starting -1 is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;

    public ActionBarListBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private ActionBarListBinding(DataBindingComponent component, View view, Object[] vararg) {
        // The 3 is the number of observable slots that onFieldChange routes. Slot 1 has no id in
        // sViewsWithIds; it is the container whose visibility gets bound.
        super(component, view, 3, ((ItemHeaderBinding) vararg[2]), ((LinearLayout) vararg[1]), ((RecyclerView) vararg[4]), ((AppCompatTextView) vararg[3]));
        setContainedBinding(actionBar);
        container.setTag(null);
        rootLayout = (LinearLayout) vararg[0];
        // The root's layout tag is cleared before setRootTag, so the binding tag placed on the
        // root afterwards is the one that stays.
        rootLayout.setTag(null);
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
        // Pending work in the included action bar also counts as pending for this binding.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs because 0x8 alone stands for everything. The mask 0xe
            // used in executeBindings includes 0x8.
            dirtyFlags = 0x8L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAction((ItemHeaderBinding) object, fieldId);
            case 1:
                return onChangeViewModel((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeViewModel1((SoundViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAction(ItemHeaderBinding Action, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ObservableField<Integer> ViewModelVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel1(SoundViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; for any other id the method returns false to say the
        // variable was not set.
        if (BR.viewModel == variableId) {
            setViewModel((SoundViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SoundViewModel ViewModel) {
        // Registration slot 2 moves the listener from the old view model to the new one, so the
        // new one's changes reach onChangeViewModel1 and set 0x4.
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
            // The bits are copied and zeroed under the same lock the listeners use, so a change
            // arriving during this pass sets fresh bits for the next pass.
            dirtyFlag = dirtyFlags;
            dirtyFlags = 0;
        }
        int viewModelVisibility = 0;
        java.lang.Integer viewModelVisibilityGet = null;
        ObservableField<Integer> ViewModelVisibility = null;
        SoundViewModel ViewModel = mViewModel;

        // 0xe is 0x2|0x4|0x8, so a new visibility value, a new view model or a full rebind
        // recomputes visibility. An action-bar change (0x1) alone does not.
        if ((dirtyFlag & 0xeL) != 0) {


                if (ViewModel != null) {
                    // read ViewModel.visibility
                    ViewModelVisibility = ViewModel.getVisibility();
                }
                // This is re-registered on every pass so slot 1 follows whichever visibility field
                // the current view model holds. With a null view model it is given null.
                updateRegistration(1, ViewModelVisibility);


                // A null view model, a null field or a null value all unbox to 0, which is
                // View.VISIBLE, so the container is then shown.
                if (ViewModelVisibility != null) {
                    // read ViewModel.visibility.get()
                    viewModelVisibilityGet = ViewModelVisibility.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.visibility.get())
                viewModelVisibility = ViewDataBinding.safeUnbox(viewModelVisibilityGet);
        }
        if ((dirtyFlag & 0xeL) != 0) {
            this.container.setVisibility(viewModelVisibility);
        }
        // The include's pending bindings are flushed on every pass, whichever bits were set.
        executeBindingsOn(actionBar);
    }
}
