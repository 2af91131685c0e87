/*
 * Holds the views of a sign-up form and a SignUpViewModel for a subclass that binds them. The
 * constructor takes all ten views in a fixed order, and two extra fields alias two of them under
 * other names.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.view.SignUpViewModel;

public abstract class FormBinding extends ViewDataBinding {
  
  // variables
  protected SignUpViewModel viewModel;
  
  // views
  public final TextInputEditText nameInput;
  
  public final TextInputEditText emailInput;
  
  public final AppCompatImageView clearButton;
  
  public final TextInputLayout nameLayout;
  
  public final TextInputLayout emailLayout;
  
  public final AppCompatTextView nameError;
  
  public final AppCompatTextView emailError;
  
  public final AppCompatTextView submitText;
  
  public final View divider;
  
  public final LinearLayout formContainer;

  /** The plain input (nameInput, shown unless the field is a password) under the name the screens use. */
  public final TextInputEditText editText;

  /** The input inside the password layout (emailInput) under the name the screens use. */
  public final TextInputEditText passwordEditText;
  
  protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText nameInput, TextInputEditText emailInput, AppCompatImageView clearButton,
      TextInputLayout nameLayout, TextInputLayout emailLayout, AppCompatTextView nameError,
      AppCompatTextView emailError, AppCompatTextView submitText, View divider,
      LinearLayout formContainer) {
    // The local field count is passed through so the base class reserves that many observable
    // slots for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.clearButton = clearButton;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.nameError = nameError;
    this.emailError = emailError;
    this.submitText = submitText;
    this.divider = divider;
    this.formContainer = formContainer;
    // editText and nameInput are the same object, as are passwordEditText and emailInput, so a
    // listener or text set through either name reaches one view.
    this.editText = nameInput;
    this.passwordEditText = emailInput;
  }
  
  /**
   * Each concrete binding implements this to store and track the model.
   */
  public abstract void setViewModel(SignUpViewModel ViewModel);
}
