/*
 * Binds a loading overlay that holds a progress bar and stores a SplashViewModel, although no view
 * value is computed from it. Its dirty bits are 0x1 for a view-model change reported through slot
 * 0 and 0x2 for a full rebind. executeBindings only clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import splash.SplashViewModel;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.BR;

public class ProgressOverlayBinding extends ProgressBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pb_loading, 1);
    }
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;

    public ProgressOverlayBinding(DataBindingComponent component, View view) {
        // There are two slots: the root at 0 and pb_loading at 1.
        this(component, view, mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    private ProgressOverlayBinding(DataBindingComponent component, View view, Object[] vararg) {
        // The 1 reserves one observable slot, the one that onFieldChange routes to
        // onChangeViewModel.
        super(component, view, 1, ((ProgressBar) vararg[1]));
        rootLayout = (RelativeLayout) vararg[0];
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the full-rebind bit. It keeps hasPendingBindings true until executeBindings
            // clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SplashViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(SplashViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false to say the variable was not
        // set.
        if (BR.viewModel == variableId) {
            setViewModel((SplashViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SplashViewModel ViewModel) {
        // This only stores the reference. Unlike the other setters in this package, it does not
        // register slot 0, set a dirty bit or request a rebind.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
