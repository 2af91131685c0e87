/*
 * Base for bindings that hold a FrameLayout: its constructor passes the component, root and
 * observed-field count to ViewDataBinding and keeps the frame view, while contentBinding holds a
 * BaseViewModel for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.base.BaseViewModel;

public abstract class BaseFrameBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;
    protected BaseViewModel contentBinding;

    protected BaseFrameBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }
}
