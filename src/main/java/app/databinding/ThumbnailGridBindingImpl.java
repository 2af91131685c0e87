/*
 * Locates the views of the thumbnail row and does nothing else at bind time. No observables are
 * registered, onFieldChange always returns false, and executeBindings only clears the flag set by
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import com.elnefen.alert2me.R;

public class ThumbnailGridBindingImpl extends ThumbnailGridBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Five ids map to indices 1 to 5. The root row is index 0, so there is no separate root
        // field and only its tag is cleared.
        sViewsWithIds.put(R.id.bindb_id_0265, 1);
        sViewsWithIds.put(R.id.bindb_id_022d, 2);
        sViewsWithIds.put(R.id.bindb_id_0506, 3);
        sViewsWithIds.put(R.id.bindb_id_026d, 4);
        sViewsWithIds.put(R.id.bindb_id_01ed, 5);
    }

    private long mDirtyFlags = -1L;

    public ThumbnailGridBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ThumbnailGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The index order differs from the parameter order: thumbnailOne is index 5, thumbnailTwo
        // 2, leftPane 1, rightPane 4 and the divider 3.
        super(bindingComponent, root, 0, (AppCompatImageView) objects[5], (AppCompatImageView) objects[2], (LinearLayout) objects[0], (RelativeLayout) objects[1], (RelativeLayout) objects[4], (View) objects[3]);
        this.thumbnailRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough to report pending work until the first executeBindings clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

}
