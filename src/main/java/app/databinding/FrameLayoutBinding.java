package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.notification.NotificationViewModel;

/**
 * Base for bindings whose root is a single FrameLayout. The NotificationViewModel in dataContext
 * is filled by the subclass setter.
 */
public abstract class FrameLayoutBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    protected NotificationViewModel dataContext;

    protected FrameLayoutBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }
}
