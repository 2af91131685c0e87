/*
 * Stores the swipe-refresh container, the empty-state text and the RecyclerView given by a
 * subclass constructor in public final fields. Before that, it passes the root view and the number
 * of observable slots to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.privinia.PriviNiaViewModel;

/**
 * Abstract base for a swipe-to-refresh list with an empty-state text; subclasses hold a
 * PriviNiaViewModel in mViewModel.
 */
public abstract class RefreshListBinding extends ViewDataBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final AppCompatTextView emptyText;
    public final RecyclerView recyclerView;
    /**
     * Null until a subclass assigns it; nothing here reads it.
     */
    protected PriviNiaViewModel mViewModel;
    protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount, SwipeRefreshLayout refreshLayout, AppCompatTextView emptyText, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }
}
