/*
 * Gives a radio-list row layout typed access to its radio button, row layout and title text view;
 * a subclass passes the views in by position and the constructor keeps each one in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class RadioItemBaseBinding extends ViewDataBinding {
    public final AppCompatRadioButton radioButton;
    public final RelativeLayout rootLayout;
    public final AppCompatTextView titleView;

    protected RadioItemBaseBinding(Object component, View root, int localFieldCount, AppCompatRadioButton button, RelativeLayout layout, AppCompatTextView title) {
        super(component, root, localFieldCount);
        this.radioButton = button;
        this.rootLayout = layout;
        this.titleView = title;
    }
}
