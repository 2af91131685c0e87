/*
 * Abstract base binding that only keeps references to three text views passed in by a concrete
 * subclass, and declares no variables.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeLabelBinding extends ViewDataBinding {
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;

    protected ThreeLabelBinding(Object obj, View view, int i, AppCompatTextView labelOne,
                                AppCompatTextView labelTwo, AppCompatTextView labelThree) {
        super(obj, view, i);
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }
}
