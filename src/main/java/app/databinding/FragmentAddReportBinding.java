package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;

/**
 * Binding for the report form (fragment_add_report): an included action bar over the type and
 * distance wheels, the details field and the location, help and submit buttons. The form's views
 * are filled by AddReportFragment, which also binds the toolbar model, so no variable is bound
 * here. Dirty bits: 1 toolbar, 2 full rebind.
 */
public class FragmentAddReportBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root view (slot 0) includes layout_action_bar; that layout's binding goes into slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_action_bar"}, new int[]{1}, new int[]{R.layout.layout_action_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.reportTypeList, 3);
        sViewsWithIds.put(R.id.distance, 4);
        sViewsWithIds.put(R.id.details, 5);
        sViewsWithIds.put(R.id.accuratePick, 6);
        sViewsWithIds.put(R.id.help, 7);
        sViewsWithIds.put(R.id.submit, 8);
    }

    @NonNull
    public final ItemHeaderBinding toolbar;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final RecyclerView reportTypeList;

    @NonNull
    public final RecyclerView distance;

    @NonNull
    public final AppCompatEditText details;

    @NonNull
    public final AppCompatTextView accuratePick;

    @NonNull
    public final AppCompatImageView help;

    @NonNull
    public final AppCompatButton submit;

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public FragmentAddReportBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentAddReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.toolbar = (ItemHeaderBinding) bindings[1];
        // Registers the included binding as a child, and executeBindings below runs its pending
        // work.
        setContainedBinding(this.toolbar);
        this.layout = (LinearLayout) bindings[2];
        this.reportTypeList = (RecyclerView) bindings[3];
        this.distance = (RecyclerView) bindings[4];
        this.details = (AppCompatEditText) bindings[5];
        this.accuratePick = (AppCompatTextView) bindings[6];
        this.help = (AppCompatImageView) bindings[7];
        this.submit = (AppCompatButton) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Pending work in the toolbar also counts as pending here.
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing of this layout's own is bound, so a pass only clears the pending flags.
            mDirtyFlags = 0;
        }
        // Lets the included toolbar run its own pending bindings.
        executeBindingsOn(this.toolbar);
    }
}
