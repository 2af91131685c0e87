/*
 * Keeps typed references to a row's close button, container and title text for a binding subclass
 * to fill. ListRowBinding is one such subclass, and it passes its root view as the container.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseRowBinding extends ViewDataBinding {

    public final AppCompatImageView closeButton;
    public final RelativeLayout container;
    public final AppCompatTextView titleText;

    /**
     * The views arrive already found by the subclass. The local field count goes straight to
     * ViewDataBinding, which sizes its observable registrations from it.
     */
    protected BaseRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             AppCompatImageView closeButton, RelativeLayout container,
                             AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.container = container;
        this.titleText = titleText;
    }
}
