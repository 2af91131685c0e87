package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.user.ProfileViewModel;

/**
 * Holds a form of eight included edit-text bindings plus an icon, title, container and divider.
 * Every field is final and set once here, so a subclass must resolve all views before calling this
 * constructor.
 */
public abstract class EditTextsBindingBase extends ViewDataBinding {
  public final AppCompatImageView iconView;

  public final EditTextLayoutBinding nameInput;

  public final EditTextLayoutBinding emailInput;

  public final EditTextLayoutBinding phoneInput;

  public final EditTextLayoutBinding addressInput;

  public final EditTextLayoutBinding cityInput;

  public final EditTextLayoutBinding stateInput;

  public final EditTextLayoutBinding zipInput;

  public final EditTextLayoutBinding countryInput;

  public final LinearLayout container;

  public final AppCompatTextView titleText;

  public final View divider;

  /**
   * Set by the subclass's setViewModel and may be null, so readers check it before use.
   */
  protected ProfileViewModel viewModel;

  protected EditTextsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, EditTextLayoutBinding nameInput, EditTextLayoutBinding emailInput,
      EditTextLayoutBinding phoneInput, EditTextLayoutBinding addressInput,
      EditTextLayoutBinding cityInput, EditTextLayoutBinding stateInput,
      EditTextLayoutBinding zipInput, EditTextLayoutBinding countryInput, LinearLayout container,
      AppCompatTextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.cityInput = cityInput;
    this.stateInput = stateInput;
    this.zipInput = zipInput;
    this.countryInput = countryInput;
    this.container = container;
    this.titleText = titleText;
    this.divider = divider;
  }
}
