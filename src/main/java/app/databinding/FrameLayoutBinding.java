package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.data.DataContext;

/**
 * Base for bindings whose root is a single FrameLayout. The DataContext in dataContext is filled
 * by the subclass setter.
 */
public abstract class FrameLayoutBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    protected DataContext dataContext;

    protected FrameLayoutBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }
}
