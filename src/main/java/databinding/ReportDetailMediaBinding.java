/*
 * Gives the code that fills a media tile typed access to its container, image and play icon, taken
 * from one mapBindings walk over a four-slot array. No variable or observable is registered. The
 * single pass scheduled by the constructor only clears the flag and never writes a view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;

/**
 * Binding for layout/item_report_detail_media. One media tile of a report: the image and, for a
 * video, the play icon. The views are filled by the code that inflates it, so no variable is bound.
 */
public class ReportDetailMediaBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 3 in the order of the fields below; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mediaContainer, 1);
        sViewsWithIds.put(R.id.mediaImage, 2);
        sViewsWithIds.put(R.id.playIcon, 3);
    }

    @NonNull
    public final FrameLayout mediaContainer;

    @NonNull
    public final AppCompatImageView mediaImage;

    @NonNull
    public final AppCompatImageView playIcon;

    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ReportDetailMediaBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots, one more than the id table because of the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReportDetailMediaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mediaContainer = (FrameLayout) bindings[1];
        this.mediaImage = (AppCompatImageView) bindings[2];
        this.playIcon = (AppCompatImageView) bindings[3];
        // The root must be a FrameLayout; any other root type makes this cast fail when the
        // binding is created.
        this.rootLayout = (FrameLayout) bindings[0];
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
        // Sets a single bit. Any nonzero value makes hasPendingBindings true until executeBindings
        // clears it.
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
