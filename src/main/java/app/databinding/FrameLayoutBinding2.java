/*
 * Abstract binding base that exposes a FrameLayout container and an included header binding as
 * public final fields, and keeps a view model for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.base.BaseViewModel;

public abstract class FrameLayoutBinding2 extends ViewDataBinding {
  public final FrameLayout container;

  public final ItemHeaderBinding actionBar;

  /**
   * Written by ScreenBindingImpl.setViewModel; nothing in this class reads it.
   */
  protected BaseViewModel mViewModel;

  protected FrameLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ItemHeaderBinding actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.actionBar = actionBar;
  }
}
