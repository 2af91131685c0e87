/*
 * Declares typed handles for a form screen and a PasswordViewModel slot that subclasses fill. The
 * handles cover a title view, a submit button, a container, three included input bindings and an
 * included header binding. The constructor passes the binding component, root and observed-field
 * count to ViewDataBinding, then stores each handle it receives.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.password.PasswordViewModel;

public abstract class ActionBarFormBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final AppCompatButton submitButton;

  public final AppCompatTextView titleView;

  public final FormBinding firstInput;

  public final FormBinding secondInput;

  public final FormBinding thirdInput;

  public final ItemHeaderBinding header;

  /**
   * Assigned by ActionBarFormBindingImpl.setViewModel and null until a model is bound.
   */
  protected PasswordViewModel viewModel;

  protected ActionBarFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton, ItemHeaderBinding header, FormBinding firstInput,
      FormBinding secondInput, FormBinding thirdInput, LinearLayout container,
      AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.header = header;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.container = container;
    this.titleView = titleView;
  }
}
