/*
 * Shows a paged, pull-to-refresh inbox list whose items, adapter and page counters live in
 * InboxViewModel, so they outlast the fragment's view. Loads start when the list is empty, on
 * swipe refresh, and when the recycler asks for more. Each response passes through bindInboxPage,
 * which sets the page counters, replaces or extends the list and gives it to the adapter. A
 * message handed to the factory is opened in a detail screen when pages are bound.
 */
package com.elnefen.alert2me.ui.help.inbox;

import listener.EventItemListener;

import android.util.Log;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.comment.InboxAdapter;
import app.comment.OnInboxClickListener;
import app.databinding.ListScreenBinding;
import app.inbox.InboxViewModel;
import app.ui.base.BaseFragment;
import app.util.ResourceHelper;

import com.elnefen.alert2me.data.model.Inbox;
import com.elnefen.alert2me.data.remote.response.GetInboxResponse;

import inbox.InboxDetailFragment;
import com.elnefen.alert2me.R;

public final class InboxFragment extends BaseFragment<InboxViewModel, ListScreenBinding>
        implements OnInboxClickListener, EventItemListener, SwipeRefreshLayout.OnRefreshListener {

    public static final InboxFragmentFactory factory = new InboxFragmentFactory();
    /**
     * The message to open above the list. The factory sets it before the view exists, and
     * onDestroyView drops it.
     */
    private Inbox inbox;

    public static final class InboxFragmentFactory {
        private InboxFragmentFactory() {
        }

        public final InboxFragment newInstance(Inbox inbox) {
            InboxFragment fragment = new InboxFragment();
            fragment.setInbox(inbox);
            return fragment;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_inbox;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();

        getViewModel().setAppContext(requireContext());
        setupToolbar();
        setupRecyclerView();
        setupSwipeRefresh();

        // Skips the load while the view model still holds items, so a rebuilt view keeps the list
        // and page. The first load passes true twice, so the list is cleared before page one is
        // added.
        if (getViewModel().getInboxItems() == null || getViewModel().getInboxItems().isEmpty()) {
            loadInbox(true, true);
        }
    }

    @Override
    public Class<InboxViewModel> getViewModelClass() {
        return InboxViewModel.class;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        inbox = null;
    }

    private void setupToolbar() {
        getViewModel().getPagingState().setOnBack(e -> getViewModel().getNavigator().goBack());
        getViewModel().getPagingState().getTitle().set(ResourceHelper.Helper.getString(requireContext(), R.string.inbox_screen_title));
        getViewModel().getPagingState().getTextVisibility().set(View.GONE);

        getBinding().actionBar.setItemModel(getViewModel().getPagingState());
    }

    /**
     * isLoadMore goes to fetchInbox, while isRefresh is what reaches bindInboxPage and decides
     * whether the held list is cleared first. A refresh calls (true, false) and a further page
     * calls (false, true).
     */
    private void loadInbox(boolean isRefresh,boolean isLoadMore) {
        getViewModel().fetchInbox(isLoadMore, response -> {
            getBinding().recyclerView.clearLoadTriggered();
            bindInboxPage((GetInboxResponse) response, isRefresh);
        });
    }

    private void bindInboxPage(GetInboxResponse response, boolean isLoadMore) {
        // While a message is held, each bound response pushes its detail screen with the flag
        // true, before the list is touched.
        if (inbox != null) {
            if (inbox != null && inbox.getTitle() != null) {
                Log.d(getLogTag(), inbox.getTitle());
            }
            getViewModel().getNavigator().pushFragment(InboxDetailFragment.FACTORY.newInstance(inbox, true));
        }

        // Missing page data defaults both counters to 1, which stops onLoadMore. For example,
        // currentPage 2 and totalPages 5 store 2 and 5, so the next onLoadMore requests page 3.
        getViewModel().setPage(response.getData() != null && response.getData().getCurrentPage() != null ?
                response.getData().getCurrentPage() : 1);
        getViewModel().setPageCount(response.getData() != null && response.getData().getTotalPages() != null ?
                response.getData().getTotalPages() : 1);

        getBinding().refreshLayout.setRefreshing(false);

        // A missing or empty page leaves the held items alone, unless the first flag was true,
        // which empties the list and updates the adapter. refreshEnabled ends true after an empty
        // page and false after a non-empty one.
        if (response.getData() != null && response.getData().getData() != null &&
                !response.getData().getData().isEmpty()) {

            if (isLoadMore) {
                getViewModel().getInboxItems().clear();
            }

            if (response.getData() != null && response.getData().getData() != null &&
                    !response.getData().getData().isEmpty()) {
                getViewModel().getInboxItems().addAll(response.getData().getData());
                InboxAdapter adapter = getViewModel().getInboxHandler();
                if (adapter != null) {
                    adapter.setInboxes(getViewModel().getInboxItems());
                }
            }

            getBinding().recyclerView.clearLoadTriggered();
            getViewModel().getRefreshEnabled().set(false);
        } else {
            if (isLoadMore) {
                getViewModel().getInboxItems().clear();
                InboxAdapter adapter = getViewModel().getInboxHandler();
                if (adapter != null) {
                    adapter.setInboxes(getViewModel().getInboxItems());
                }
            }
            getViewModel().getRefreshEnabled().set(true);
        }
    }


    /**
     * The adapter wraps the view model's own list and is stored on the view model, where
     * bindInboxPage finds it again to pass the updated list.
     */
    private void setupRecyclerView() {
        getViewModel().setInboxHandler(new InboxAdapter(getViewModel().getInboxItems(), this));
        getBinding().recyclerView.setAdapter(getViewModel().getInboxHandler());
        getBinding().recyclerView.setOnLoadMoreListener(this);
        getBinding().recyclerView.setLoading(true);
        getBinding().recyclerView.clearLoadTriggered();
    }

    private void setupSwipeRefresh() {
        getBinding().refreshLayout.setOnRefreshListener(this);
        getBinding().refreshLayout.setColorSchemeResources(
                R.color.refresh_scheme_primary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark
        );
    }

    @Override
    public void onRefresh() {
        getViewModel().setPage(1);
        getViewModel().setPageCount(1);
        loadInbox(true, false);
    }

    @Override
    public void onLoadMore() {
        // Only asks for another page while page is below pageCount, and raises page before the
        // fetch. At page 5 of 5, nothing is loaded.
        if (getViewModel().getPage() < getViewModel().getPageCount()) {
            getViewModel().setPage(getViewModel().getPage() + 1);
            loadInbox(false, true);
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the view model's list directly, and the item is cast to Inbox.
        getViewModel().getNavigator().pushFragment(InboxDetailFragment.Factory.newInstance$default(InboxDetailFragment.FACTORY, (Inbox) getViewModel().getInboxItems().get(position), false, 2, null));
    }

    public final void setInbox(Inbox inbox) {
        this.inbox = inbox;
    }
}
