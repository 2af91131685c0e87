/*
 * Wires an included layout_action_bar binding into a layout whose other views are located by id
 * and carry no bound values. Its own executeBindings only clears the flags and then runs the
 * included binding, so all value binding happens in the child. Bits 1 and 2 record notifications
 * from the child (slot 0) and the view model (slot 1), and 4 is the full-refresh value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.base.BaseViewModel;
import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;

public class ContentActionBarBindingImpl extends ContentActionBarBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(5);
        // The action bar binding takes index 1 of the five-slot view array. The ids below put the
        // content layout at 2, the title at 3 and the container at 4, matching the constructor's
        // casts.
        sIncludes.setIncludes(0, new String[]{"layout_action_bar"}, new int[]{1}, new int[]{R.layout.layout_action_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bindb_id_0274, 2);
        sViewsWithIds.put(R.id.bindb_id_04b9, 3);
        sViewsWithIds.put(R.id.binda_id_018c, 4);
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ContentActionBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ContentActionBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Two observable slots: 0 for the included binding and 1 for the view model, matching
        // onFieldChange.
        super(bindingComponent, root, 2, (FrameLayout) objects[4], (ItemHeaderBinding) objects[1], (LinearLayout) objects[2], (AppCompatTextView) objects[3]);
        setContainedBinding(this.actionBar);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeActionBar(ItemHeaderBinding actionBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(BaseViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Falls back to the child's state, since this binding can be clean while the action bar
        // still has work.
        return actionBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // A full refresh here is also a full refresh of the action bar, so the whole screen is
        // redrawn together.
        this.actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeActionBar((ItemHeaderBinding) object, fieldId);
            case 1:
                return onChangeViewModel((BaseViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean dataBound = false;
        if (BR.viewModel == variableId) {
            dataBound = true;
            setViewModel((BaseViewModel) value);
        }
        return dataBound;
    }

    public void setViewModel(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view here depends on the flags, so they are cleared before delegating to the
            // child.
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.actionBar);
    }
}
