/*
 * Finds the row's five views by id in the inflated layout and exposes them as public final fields
 * for the view holder. No variable or expression is bound: setVariable declines every id and
 * onFieldChange reports nothing. The dirty flags serve only so that hasPendingBindings answers
 * true until the first pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.customview.MRelativeTimeTextView;

/**
 * Binding for a notification row: title, description, relative time and the unread indicator.
 * The row's views are filled by NotificationViewHolder, so no variable is bound.
 */
public class NotificationItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; the root takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.statusIndicator, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.descriptionText, 3);
        sViewsWithIds.put(R.id.timeText, 4);
        sViewsWithIds.put(R.id.foregroundView, 5);
    }

    @NonNull
    public final AppCompatImageView statusIndicator;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final MRelativeTimeTextView timeText;

    /** The part of the row that moves when the row is swiped away. */
    @NonNull
    public final LinearLayout foregroundView;

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public NotificationItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange never acting.
        super(bindingComponent, root, 0);
        this.statusIndicator = (AppCompatImageView) bindings[1];
        this.titleText = (AppCompatTextView) bindings[2];
        this.descriptionText = (AppCompatTextView) bindings[3];
        this.timeText = (MRelativeTimeTextView) bindings[4];
        this.foregroundView = (LinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's binding tag now that mapBindings has found it.
        this.rootLayout.setTag(null);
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
            // Any nonzero value marks work as pending; the single bit 0x1 stands for a full
            // rebind.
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
        // Returns false for every id, so any variable passed through setVariable is reported as
        // unknown to this layout.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the pending flags.
            mDirtyFlags = 0;
        }
    }
}
