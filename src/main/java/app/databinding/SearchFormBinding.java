/*
 * Abstract base for a form binding with an input field, a submit button, a results list, an
 * empty-state label and an included action-bar binding. It also keeps a FeedbackViewModel field
 * for subclasses. It only stores the view references that a concrete subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.feedback.FeedbackViewModel;

public abstract class SearchFormBinding extends ViewDataBinding {
    public final AppCompatButton submitButton;
    public final TextInputEditText inputField;
    /**
     * This is the nested binding of an included layout, so it has its own dirty state, separate
     * from the outer binding's.
     */
    public final ItemHeaderBinding actionBar;
    public final LinearLayout container;
    public final RecyclerView resultsList;
    public final TextInputLayout inputLayout;
    public final AppCompatTextView emptyText;
    protected FeedbackViewModel viewModel;

    protected SearchFormBinding(Object obj, View view, int i, AppCompatButton submitButton,
                                TextInputEditText inputField, ItemHeaderBinding actionBar,
                                LinearLayout container, RecyclerView resultsList,
                                TextInputLayout inputLayout, AppCompatTextView emptyText) {
        super(obj, view, i);
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.actionBar = actionBar;
        this.container = container;
        this.resultsList = resultsList;
        this.inputLayout = inputLayout;
        this.emptyText = emptyText;
    }
}
