/*
 * Base for a profile-editing layout. It holds final references to an icon, eight FormBinding
 * objects for included edit-text layouts, a container, a title text and a divider, plus the
 * ProfileViewModel variable that subclasses set and read. ListItemBinding fills these fields from
 * its mapped array and registers the eight FormBindings as contained bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.user.ProfileViewModel;

public abstract class EditTextsBindingBase extends ViewDataBinding {
  public final AppCompatImageView iconView;

  public final FormBinding nameInput;

  public final FormBinding emailInput;

  public final FormBinding phoneInput;

  public final FormBinding addressInput;

  public final FormBinding cityInput;

  public final FormBinding stateInput;

  public final FormBinding zipInput;

  public final FormBinding countryInput;

  public final LinearLayout container;

  public final AppCompatTextView titleText;

  public final View divider;

  /**
   * Unlike the view fields, this is protected and mutable. ListItemBinding.setViewModel assigns
   * it, and its executeBindings and onClick read it, treating null as no model.
   */
  protected ProfileViewModel viewModel;

  /**
   * Values are stored as given. A subclass must pass its binding slots in this parameter order.
   */
  protected EditTextsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, FormBinding nameInput, FormBinding emailInput,
      FormBinding phoneInput, FormBinding addressInput,
      FormBinding cityInput, FormBinding stateInput,
      FormBinding zipInput, FormBinding countryInput, LinearLayout container,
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
