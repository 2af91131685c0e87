/*
 * Abstract base that exposes a radio button and its label text view to subclasses and hands the
 * rest of its arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class RadioBaseBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final AppCompatTextView labelText;

    /**
     * Views are stored as given; each subclass picks them from its own mapBindings array.
     */
    protected RadioBaseBinding(
            Object obj, View view, int localFieldId,
            @NonNull RadioButton radioButton,
            @NonNull AppCompatTextView labelText) {
        super(obj, view, localFieldId);
        this.radioButton = radioButton;
        this.labelText = labelText;
    }
}
