/*
 * Holds the views of a form layout so code that uses the form reaches each view through a typed
 * field instead of looking it up by id. The form has four text inputs, a submit button, an
 * included header binding, two containers and four text views. A concrete subclass passes in the
 * inflated views, and the constructor stores each one once in a final field. The protected
 * view-model field is left for the subclass's own binding step to fill and read.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.auth.AuthViewModel;

public abstract class FormBaseBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatButton submitButton;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextInputEditText thirdInput;
    public final TextInputEditText fourthInput;
    public final ItemHeaderBinding toolbarBinding;
    public final LinearLayout formContainer;
    public final LinearLayout buttonContainer;
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    public final androidx.appcompat.widget.AppCompatTextView subtitleView;
    public final androidx.appcompat.widget.AppCompatTextView hintView;
    public final androidx.appcompat.widget.AppCompatTextView errorView;
    /**
     * Nothing in this class assigns it, so it stays null until a subclass stores a view model; any
     * binding that reads it must handle null.
     */
    protected AuthViewModel viewModel;

    /**
     * Subclasses pass views by position, the inputs in their names' alphabetical order (first,
     * fourth, second, third) as data binding orders them. Swapping two arguments of the same
     * type still compiles but exposes the wrong view under each name.
     */
    protected FormBaseBinding(Object component, View root, int localFieldCount, androidx.appcompat.widget.AppCompatButton button, TextInputEditText firstInput, TextInputEditText fourthInput, TextInputEditText secondInput, TextInputEditText thirdInput, ItemHeaderBinding toolbar, LinearLayout formContainer, LinearLayout buttonContainer, androidx.appcompat.widget.AppCompatTextView title, androidx.appcompat.widget.AppCompatTextView subtitle, androidx.appcompat.widget.AppCompatTextView hintView, androidx.appcompat.widget.AppCompatTextView errorView) {
        // The superclass call has to come first; localFieldCount sets how many observable slots
        // the subclass may register through updateRegistration.
        super(component, root, localFieldCount);

        this.submitButton = button;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.toolbarBinding = toolbar;
        this.formContainer = formContainer;
        this.buttonContainer = buttonContainer;
        this.titleView = title;
        this.subtitleView = subtitle;
        this.hintView = hintView;
        this.errorView = errorView;
    }
}
