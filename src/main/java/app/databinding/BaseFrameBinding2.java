/*
 * Base binding for a layout reached through one FrameLayout, with a protected
 * DeviceRegistrationViewModel slot that subclasses fill through their own setter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.register.DeviceRegistrationViewModel;

public abstract class BaseFrameBinding2 extends ViewDataBinding {

  // variables
  protected DeviceRegistrationViewModel mViewModel;
  public final FrameLayout container;

  protected BaseFrameBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

}
