/*
 * Finds the address search's input, icons and result text and hands them to the parent's
 * constructor. setVariable keeps the AddPriviNiaViewModel for BR.viewModel and refuses other ids.
 * It marks nothing dirty and requests no rebind, since executeBindings writes no view and only
 * clears the flags. No field is observed, so onFieldChange never acts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.ui.privinia.addwatchzone.AddPriviNiaViewModel;

/**
 * Binding for layout/fragment_add_static_zone_address (AddPriviNiaFragment's address search):
 * slots 1-5 are the input, clear, search and mic icons and the result text. AddPriviNiaFragment
 * keeps the input and the view model's addressInput in step itself, so no expression is bound.
 */
public class SearchInputBindingImpl extends SearchInputBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map, so mapBindings finds each of the five views by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public SearchInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 and the five views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SearchInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatEditText) bindings[1], (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[5]);
        // Clears the binding tag from every slot, root included, after mapBindings has used them.
        for (Object view : bindings) ((View) view).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) return false;
        // Nothing in this binding reads the view model back, so storing it changes no view.
        this.viewModel = (AddPriviNiaViewModel) variable;
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
