/*
 * Base holding a single FrameLayout container and a FrameModel field for a subclass binding; the
 * constructor stores the view after the framework setup.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.report2.FrameModel;

public abstract class ContainerBindingBase extends ViewDataBinding {

    public final FrameLayout container;

    protected FrameModel model;

    protected ContainerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
