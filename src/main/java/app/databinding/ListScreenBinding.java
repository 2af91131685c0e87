/*
 * Abstract base for a list screen's binding: it holds the included header binding, a recycler view
 * inside a SwipeRefreshLayout, and an empty-state container with two text views, plus an
 * InboxViewModel that a subclass stores. The constructor only assigns the views it is given; the
 * binding logic lives in subclasses such as RefreshListBinding2.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elnefen.alert2me.util.extension.LoadMoreRecycleView;

import app.inbox.InboxViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {

    @NonNull
    public final ItemHeaderBinding actionBar;
    @NonNull
    public final LinearLayout emptyContainer;
    @NonNull
    public final LoadMoreRecycleView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final AppCompatTextView emptyTitle;
    @NonNull
    public final AppCompatTextView emptyMessage;
    /**
     * Written by RefreshListBinding2.setListViewModel and read there in executeBindings.
     */
    @Bindable
    protected InboxViewModel mContainerViewModel;

    protected ListScreenBinding(
        Object obj, View view, int localFieldId,
        @NonNull ItemHeaderBinding actionBar,
        @NonNull LinearLayout emptyContainer,
        @NonNull LoadMoreRecycleView recyclerView,
        @NonNull SwipeRefreshLayout refreshLayout,
        @NonNull AppCompatTextView emptyTitle,
        @NonNull AppCompatTextView emptyMessage) {
        super(obj, view, localFieldId);
        this.actionBar = actionBar;
        this.emptyContainer = emptyContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyTitle = emptyTitle;
        this.emptyMessage = emptyMessage;
    }
}
