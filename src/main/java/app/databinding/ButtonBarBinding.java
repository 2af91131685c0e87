/*
 * Holds the views of a form screen in public final fields: a submit button, a button row, a title
 * and subtitle text, and two included layouts. It also keeps a ForgotPasswordViewModel reference
 * for subclasses to fill in and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.search.ForgotPasswordViewModel;

abstract public class ButtonBarBinding extends ViewDataBinding {
  public final AppCompatButton submitButton;

  /**
   * An included layout's own binding object; its views are reached through its fields, not through
   * this class.
   */
  public final FormBinding footerInclude;

  public final LinearLayout buttonLayout;

  public final ItemHeaderBinding actionBarInclude;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  /**
   * Stays null until a subclass assigns it; nothing in this class reads it.
   */
  protected ForgotPasswordViewModel mViewModel;

  protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton, FormBinding footerInclude, LinearLayout buttonLayout,
      ItemHeaderBinding actionBarInclude, AppCompatTextView titleText,
      AppCompatTextView subtitleText) {
    // The parent constructor runs first with the root view and the number of observable slots;
    // only then are the six view fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.footerInclude = footerInclude;
    this.buttonLayout = buttonLayout;
    this.actionBarInclude = actionBarInclude;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
