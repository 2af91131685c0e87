/*
 * Gives a list layout typed access to its outer linear layout and its RecyclerView, which a
 * subclass passes in by position and the constructor keeps in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final RecyclerView recyclerView;

    protected RecyclerBaseBinding(Object component, View root, int localFieldCount, LinearLayout container, RecyclerView recycler) {
        super(component, root, localFieldCount);
        this.container = container;
        this.recyclerView = recycler;
    }
}
