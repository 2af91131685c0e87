/*
 * Abstract binding that exposes five views of an inflated layout as public final fields, each
 * assigned once from the constructor argument of the same name. The views are a container, a title
 * text, an edit text, a clear image and a RecyclerView. It has no observers or binding code; the
 * object, root view and observer count go straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBinding extends ViewDataBinding {
    public final AppCompatImageView clearButton;
    public final AppCompatEditText inputText;
    public final RecyclerView colorRecyclerView;
    public final AppCompatTextView titleText;
    public final RelativeLayout searchContainer;

    /**
     * Argument order differs from the field declaration order, so callers must pass the views in
     * this positional order: container, title, input, clear button, list.
     */
    protected SearchBinding(Object obj, View view, int i,
                            RelativeLayout searchContainer,
                            AppCompatTextView titleText,
                            AppCompatEditText inputText,
                            AppCompatImageView clearButton,
                            RecyclerView colorRecyclerView
    ) {
        super(obj, view, i);
        this.searchContainer = searchContainer;
        this.titleText = titleText;
        this.inputText = inputText;
        this.clearButton = clearButton;
        this.colorRecyclerView = colorRecyclerView;
    }
}
