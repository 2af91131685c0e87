/*
 * Abstract binding base that holds a title text view and two linear layouts for subclasses,
 * passing the component, root view and slot count straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FormBaseBinding2 extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final LinearLayout actionButtonOne;
    @NonNull
    public final LinearLayout actionButtonTwo;

    /**
     * The text view comes last in the argument list but is stored as titleText.
     */
    protected FormBaseBinding2(
        Object obj, View view, int localFileId,
        @NonNull LinearLayout actionButtonOne, @NonNull LinearLayout actionButtonTwo,
        @NonNull AppCompatTextView textView) {
        super(obj, view, localFileId);
        this.actionButtonOne = actionButtonOne;
        this.actionButtonTwo = actionButtonTwo;
        this.titleText = textView;
    }
}
