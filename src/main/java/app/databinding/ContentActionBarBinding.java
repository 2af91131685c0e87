/*
 * Exposes the views of a layout that combines an included action bar binding with a FrameLayout
 * container, a LinearLayout content area and a title text view, plus the BaseViewModel variable.
 * The generated subclass supplies each field from its mapped view array.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.base.BaseViewModel;

public abstract class ContentActionBarBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final ItemHeaderBinding actionBar;
    public final LinearLayout contentLayout;
    public final AppCompatTextView titleView;
    protected BaseViewModel viewModel;

    protected ContentActionBarBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, ItemHeaderBinding actionBar, LinearLayout contentLayout, AppCompatTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.actionBar = actionBar;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
    }
}
