/*
 * Gives a list screen with an included header typed access to the header's own binding, its
 * container, its RecyclerView and its title text view, all set once by the constructor from the
 * subclass's mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.iconstyle.IconStyleViewModel;

public abstract class ToolbarRecyclerBaseBinding extends ViewDataBinding {
    public final ItemHeaderBinding toolbarBinding;
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    /**
     * Not set here; a subclass stores the view model it binds, and until then the field is null.
     */
    protected IconStyleViewModel viewModel;

    protected ToolbarRecyclerBaseBinding(Object component, View root, int localFieldCount, ItemHeaderBinding toolbar, LinearLayout container, RecyclerView recycler, androidx.appcompat.widget.AppCompatTextView title) {
        super(component, root, localFieldCount);
        this.toolbarBinding = toolbar;
        this.container = container;
        this.recyclerView = recycler;
        this.titleView = title;
    }
}
