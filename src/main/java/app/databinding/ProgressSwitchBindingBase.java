/*
 * Base for the progress-and-switch row binding. The constructor stores five views as public final
 * fields so code holding the binding can reach them. viewModel is left for the subclass to set and
 * to read when it binds values and handles the switch and header.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.privinia.PriviNiaViewModel2;

public abstract class ProgressSwitchBindingBase extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout headerLayout;

    public final ProgressBar progress;

    public final SwitchCompat toggle;

    public final AppCompatTextView valueText;

    /**
     * Null until a subclass stores a model; the subclass's click and switch handlers check for
     * that before using it.
     */
    protected PriviNiaViewModel2 viewModel;

    protected ProgressSwitchBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout contentLayout, ConstraintLayout headerLayout, ProgressBar progress, SwitchCompat toggle, AppCompatTextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.progress = progress;
        this.toggle = toggle;
        this.valueText = valueText;
    }
}
