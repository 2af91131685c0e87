/*
 * Holds the button and the included form binding of this layout, plus the OtpViewModel variable;
 * the generated subclass fills these from the mapped view array.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.otp.OtpViewModel;

public abstract class ButtonEditTextBinding extends ViewDataBinding {

    public final AppCompatButton button;
    public final FormBinding actionBar;
    protected OtpViewModel viewModel;

    protected ButtonEditTextBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton button, FormBinding actionBar) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.actionBar = actionBar;
    }
}
