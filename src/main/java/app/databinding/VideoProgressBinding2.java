/*
 * Binds a video progress layout with no variables or observed fields. The constructor finds six
 * views and passes them to the superclass, and a binding pass only clears the dirty mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;

public class VideoProgressBinding2 extends VideoProgressBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        includes = null;
        viewIds = new SparseIntArray();
        // Slots 1 to 5 come from these ids. Slot 0 is the container, the only view whose tag is
        // cleared here.
        viewIds.put(R.id.logoImageView, 1);
        viewIds.put(R.id.progressBar, 2);
        viewIds.put(R.id.crossImageView, 3);
        viewIds.put(R.id.donutProgress, 4);
        viewIds.put(R.id.playPauseImageView, 5);
    }

    public VideoProgressBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    private VideoProgressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed local fields. The views go in the superclass's parameter order,
        // which differs from the order of the slots.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (com.github.lzyzsd.circleprogress.DonutProgress) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (android.widget.ProgressBar) bindings[2]
                , (com.yqritc.scalablevideoview.ScalableVideoView) bindings[3]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit for a full rebind. Nothing is bound, so executeBindings simply clears it and
            // hasPendingBindings then reports false.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // one bit per observed field, the highest bit for a full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
