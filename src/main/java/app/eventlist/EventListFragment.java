/*
 * Shows a paged list of either events or reports, switching between the two when the message text
 * is tapped and ordering it by the radio filter. Each fetch goes through the view model with a
 * callback that drops the result if the mode changed before it arrived. handleListResponse stores
 * the current page and total pages in the view model's page and secondary page, merges new items
 * into the shared pending list and gives that list to the adapter. onLoadMore asks for the next
 * page while page is below the total, while refresh, bus reloads and sort changes reset both
 * counters to 1 first.
 */
package app.eventlist;

import app.alert.map.EventListAdapter;
import app.alert.map.EventSelectionListener;
import app.analytics.Analytics;
import listener.EventItemListener;
import app.databinding.BaseRadioFilterBinding;
import app.event.ConnectivityEvent;
import app.event.EventBus;
import app.event.RefreshEventsEvent;
import app.ui.base.BaseFragment;
import app.util.ResourceHelper2;
import app.util.UiUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elnefen.alert2me.data.model.Event;
import com.elnefen.alert2me.data.remote.response.EventListDataResponse;
import com.elnefen.alert2me.data.remote.response.EventListResponseModel;
import com.elnefen.alert2me.data.remote.response.HighLightEvent;
import com.elnefen.alert2me.data.remote.response.ReportListResponse;
import com.elnefen.alert2me.data.remote.response.ReportListResponseModel;
import com.elnefen.alert2me.data.remote.response.ReportMap;
import com.elnefen.alert2me.data.remote.response.base.BasePagingModel;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;
import com.elnefen.alert2me.ui.home.HomeActivity;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.elnefen.alert2me.R;

public final class EventListFragment extends BaseFragment<EventListViewModel, BaseRadioFilterBinding> implements EventItemListener, EventSelectionListener, SwipeRefreshLayout.OnRefreshListener {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * True for event mode, false for report mode; response callbacks, sort handling and the toggle
     * all read it, so it must change only together with a page reset and refetch.
     */
    private boolean showEvents = true;

    /**
     * Same steps as onRefresh: with both counters at 1, onLoadMore cannot advance until a response
     * sets the real total, and the true flag makes a non-empty response replace the list.
     */
    private static final void onReloadEvent$lambda$17(EventListFragment eventListFragment, RefreshEventsEvent refreshEventsEvent) {
        Intrinsics.checkNotNullParameter(eventListFragment, "this$0");
        eventListFragment.getViewModel().setPage(1);
        eventListFragment.getViewModel().setSecondaryPage(1);
        eventListFragment.fetchEvents(true, false);
    }

    /**
     * Offline pushes the content down by the banner height; online removes that top margin.
     */
    private static final void onConnectivityChanged$lambda$22(EventListFragment eventListFragment, ConnectivityEvent connectivityEvent) {
        Intrinsics.checkNotNullParameter(eventListFragment, "this$0");
        if (connectivityEvent.isConnected()) {
            eventListFragment.updateButtonMargins(false);
        } else {
            eventListFragment.updateButtonMargins(true);
        }
    }

    /**
     * A response arriving after the user switched to report mode is ignored, so its events never
     * mix into the report list.
     */
    private static final void handleEventResponse$lambda$11(EventListFragment eventListFragment, boolean z, EventListDataResponse eventListDataResponse) {
        Intrinsics.checkNotNullParameter(eventListFragment, "this$0");
        if (eventListFragment.showEvents) {
            eventListFragment.getBinding().listView.clearLoadTriggered();
            // Throws NullPointerException if the view model hands back a null response.
            Intrinsics.checkNotNull(eventListDataResponse);
            eventListFragment.handleListResponse(eventListDataResponse, z);
            return;
        }
    }

    /**
     * Mirror of the event callback: a report response is used only while report mode is still on.
     */
    private static final void handleReportResponse$lambda$14(EventListFragment eventListFragment, boolean z, ReportListResponse reportListResponse) {
        Intrinsics.checkNotNullParameter(eventListFragment, "this$0");
        if (!eventListFragment.showEvents) {
            eventListFragment.getBinding().listView.clearLoadTriggered();
            Intrinsics.checkNotNull(reportListResponse);
            eventListFragment.handleListResponse(reportListResponse, z);
            return;
        }
    }

    private final void observeConnectivity() {
        // Sets the margin from the current network state first, so the layout is right before any
        // ConnectivityEvent is posted.
        if (UiUtils.Companion.isNetworkAvailable()) {
            updateButtonMargins(false);
        } else {
            updateButtonMargins(true);
        }
        // The subscription is kept in the view model's disposables, so it lives as long as they
        // do.
        getViewModel().getDisposables().add(EventBus.Companion.observe(ConnectivityEvent.class, event -> onConnectivityChanged$lambda$22(this, (ConnectivityEvent) event)));
    }

    private final void observeViewModel() {
        EventListFragment eventListFragment = this;
        // Captures this fragment for the radio group listener; the listener reads showEvents when
        // it runs, not when it was set.
        getBinding().filterGroup.setOnCheckedChangeListener((group, checkedId) -> observeViewModel$lambda$2(eventListFragment, group, checkedId));
        // Tied to the view's lifecycle owner; each Boolean on the bus expands (true) or collapses
        // (false) the expandable layout.
        HomeActivity.Companion.getBus().observe(getViewLifecycleOwner(), loading -> observeViewModel$lambda$3(this, (Boolean) loading));
    }

    /**
     * Runs onRefresh, reloading from page 1 with the sort type just chosen.
     */
    private static final void refreshAfterSort$lambda$0(EventListFragment eventListFragment) {
        Intrinsics.checkNotNullParameter(eventListFragment, "this$0");
        eventListFragment.onRefresh();
    }

    private final void observeReload() {
        getViewModel().getDisposables().add(EventBus.Companion.observe(RefreshEventsEvent.class, event -> onReloadEvent$lambda$17(this, (RefreshEventsEvent) event)));
    }

    private final void setupRecyclerView() {
        // The adapter is built on the view model's pending items list and stored in the view
        // model, and this fragment receives item selections through it.
        getViewModel().setAdManager(new EventListAdapter(getViewModel().getPendingItems(), true, getViewModel().getPreferences(), false, this));
        getBinding().listView.setAdapter(getViewModel().getAdManager());
        // Scrolling near the end calls onLoadMore, which fetches only while the current page is
        // below the total.
        getBinding().listView.setOnLoadMoreListener(this);
        getBinding().listView.setLoading(true);
        getBinding().listView.clearLoadTriggered();
    }

    /**
     * Brings the list back to its first item, smoothly when smooth is true.
     */
    public final void scrollToTop(boolean smooth) {
        if (smooth) {
            getBinding().listView.smoothScrollToPosition(0);
        } else {
            getBinding().listView.scrollToPosition(0);
        }
    }

    private final void setupSwipeRefresh() {
        getBinding().refreshLayout.setOnRefreshListener(this);
        getBinding().refreshLayout.setColorSchemeResources(R.color.refresh_scheme_primary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
    }

    private final void updateSortButtons() {
        System.out.println("===== onChangeRadioGroup Event L Frag");
        // Maps the saved sort type back to a button: distance to filterAllButton, date to
        // filterCompletedButton, status to filterActiveButton. Once observeViewModel has set the
        // group listener, checking a different button here also runs that listener and its delayed
        // refresh.
        if (this.showEvents) {
            String eventSortType = getViewModel().getEventSortType();
            if (Intrinsics.areEqual(eventSortType, EventListViewModel.SortType.DISTANCE.getValue())) {
                getBinding().filterAllButton.setChecked(true);
            } else if (Intrinsics.areEqual(eventSortType, EventListViewModel.SortType.DATE.getValue())) {
                getBinding().filterCompletedButton.setChecked(true);
            } else if (Intrinsics.areEqual(eventSortType, EventListViewModel.SortType.STATUS.getValue())) {
                getBinding().filterActiveButton.setChecked(true);
            }
        } else {
            // Report mode has no status case, so a saved status sort leaves the checked button as
            // it was.
            String reportSortType = getViewModel().getReportSortType();
            if (Intrinsics.areEqual(reportSortType, EventListViewModel.SortType.DISTANCE.getValue())) {
                getBinding().filterAllButton.setChecked(true);
            } else if (Intrinsics.areEqual(reportSortType, EventListViewModel.SortType.DATE.getValue())) {
                getBinding().filterCompletedButton.setChecked(true);
            }
        }
    }

    // Adds a top margin when there is no network connection.
    private final void updateButtonMargins(boolean z) {
        // These params replace the content layout's params entirely.
        ViewGroup.MarginLayoutParams marginLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // z is true when offline; the right margin is list_button_margin in both cases.
        if (z) {
            marginLayoutParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.offline_banner_height), getResources().getDimensionPixelOffset(R.dimen.list_button_margin), 0);
        } else {
            marginLayoutParams.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen.list_button_margin), 0);
        }
        getBinding().contentLayout.setLayoutParams(marginLayoutParams);
    }

    private static final void onToggleClicked$lambda$4(EventListFragment eventListFragment, View view) {
        Intrinsics.checkNotNullParameter(eventListFragment, "this$0");
        // Flipping the mode makes callbacks still pending for the old mode drop their results.
        eventListFragment.showEvents = !eventListFragment.showEvents;
        eventListFragment.getViewModel().setPage(1);
        eventListFragment.getViewModel().setSecondaryPage(1);
        // Syncs the buttons to the new mode's saved sort before the fetch below.
        eventListFragment.updateSortButtons();
        // Bit mask 2 keeps the first flag true and defaults the second to true, so a non-empty
        // response replaces the old mode's items.
        fetchEvents$default(eventListFragment, true, false, 2, null);
        TextView messageText = eventListFragment.getBinding().messageText;
        ResourceHelper2 helper = ResourceHelper2.Helper;
        Context requireContext = eventListFragment.requireContext();
        Integer valueOf = Integer.valueOf(R.string.list_mode_events);
        // In report mode valueOf becomes null, so the fallback below picks the reports label; e.g.
        // going from events to reports shows list_mode_reports.
        if (!eventListFragment.showEvents) {
            valueOf = null;
        }
        // filterActiveButton is hidden in report mode, because reports have no status
        // sort.
        messageText.setText(helper.getString(requireContext, valueOf != null ? valueOf.intValue() : R.string.list_mode_reports));
        eventListFragment.getBinding().filterActiveButton.setVisibility(eventListFragment.showEvents ? View.VISIBLE : View.GONE);
    }

    private static final void observeViewModel$lambda$2(EventListFragment eventListFragment, RadioGroup radioGroup, int i) {
        Intrinsics.checkNotNullParameter(eventListFragment, "this$0");
        if (eventListFragment.showEvents) {
            // Button ids not listed leave the sort type as it was, yet it is still saved and a
            // refresh is still posted.
            switch (i) {
                case R.id.rb_filter_week:
                    eventListFragment.getViewModel().setEventSortType(EventListViewModel.SortType.DISTANCE.getValue());
                    break;
                case R.id.rb_filter_all:
                    eventListFragment.getViewModel().setEventSortType(EventListViewModel.SortType.STATUS.getValue());
                    break;
                case R.id.rb_filter_month:
                    eventListFragment.getViewModel().setEventSortType(EventListViewModel.SortType.DATE.getValue());
                    break;
            }
            eventListFragment.getViewModel().getPreferences().setCurrentEventListSortType(eventListFragment.getViewModel().getEventSortType());
        } else {
            // Reports sort only by date (month id) or distance (week id); any other id keeps the
            // current report sort.
            if (i != R.id.rb_filter_month) {
                if (i == R.id.rb_filter_week) {
                    eventListFragment.getViewModel().setReportSortType(EventListViewModel.SortType.DISTANCE.getValue());
                }
            } else {
                eventListFragment.getViewModel().setReportSortType(EventListViewModel.SortType.DATE.getValue());
            }
            eventListFragment.getViewModel().getPreferences().setCurrentReportListSortType(eventListFragment.getViewModel().getReportSortType());
        }
        // Every checked change posts its own refresh 200 ms later on the main thread, so two quick
        // changes lead to two reloads.
        new Handler(Looper.getMainLooper()).postDelayed(() -> refreshAfterSort$lambda$0(eventListFragment), 200);
    }

    private static final void observeViewModel$lambda$3(EventListFragment eventListFragment, Boolean bool) {
        Intrinsics.checkNotNullParameter(eventListFragment, "this$0");
        // Throws NullPointerException if the bus emits null.
        Intrinsics.checkNotNull(bool);
        if (bool.booleanValue()) {
            eventListFragment.getBinding().expandableLayout.expand();
        } else {
            eventListFragment.getBinding().expandableLayout.collapse();
        }
    }

    // Stores paging info and merges the received events or reports into the pending list.
    private final void handleListResponse(BaseResponse response, boolean clearItems) {
        // Page and total default to 1 when the data or the field is missing; e.g. currentPage 2
        // and totalPages 5 give page 2 and secondary page 5, so the next onLoadMore requests page
        // 3.
        if (response instanceof EventListDataResponse) {
            EventListDataResponse eventResponse = (EventListDataResponse) response;
            BasePagingModel paging = eventResponse.getData();
            Integer currentPage;
            int page;
            if (paging != null && (currentPage = paging.getCurrentPage()) != null) {
                page = currentPage;
            } else {
                page = 1;
            }
            getViewModel().setPage(page);
            BasePagingModel totalPaging = eventResponse.getData();
            Integer totalPages;
            int pageCount;
            if (totalPaging != null && (totalPages = totalPaging.getTotalPages()) != null) {
                pageCount = totalPages;
            } else {
                pageCount = 1;
            }
            getViewModel().setSecondaryPage(pageCount);
            getBinding().refreshLayout.setRefreshing(false);
            EventListResponseModel eventData = eventResponse.getData();
            Collection eventList;
            if (eventData != null) {
                eventList = eventData.getEventList();
            } else {
                eventList = null;
            }
            // An empty or missing event list clears the pending items only when clearItems is
            // true. It sets the loading flag and message, then tries the next page.
            if (eventList != null && !eventList.isEmpty()) {
                // clearItems is true for refresh, reload, toggle and sort changes, replacing the
                // list; load-more passes false, appending to it.
                if (clearItems) {
                    getViewModel().getPendingItems().clear();
                }
                EventListResponseModel eventData2 = eventResponse.getData();
                ArrayList<HighLightEvent> highlightEvents;
                if (eventData2 != null) {
                    highlightEvents = eventData2.getEventList();
                } else {
                    highlightEvents = null;
                }
                boolean added = false;
                // A highlight is dropped when it has no area, is already in the adapter, converts
                // to id 0, or has no category that matches.
                if (highlightEvents != null && !highlightEvents.isEmpty()) {
                    for (HighLightEvent highlight : highlightEvents) {
                        Collection area = highlight.getArea();
                        if (area == null || area.isEmpty()) {
                            continue;
                        }
                        // Skip events the list already shows.
                        EventListAdapter adapter = getViewModel().getAdManager();
                        Iterable shownEvents;
                        Event existing = null;
                        // Scans every adapter event for each highlight, so the cost grows with
                        // shown items times new items.
                        if (adapter != null && (shownEvents = adapter.getEvents()) != null) {
                            for (Object item : shownEvents) {
                                Event shown = (Event) item;
                                if (shown != null && shown.getId() == highlight.getId()) {
                                    existing = shown;
                                    break;
                                }
                            }
                        }
                        if (existing != null) {
                            continue;
                        }
                        Event converted = highlight.convertToEventModel();
                        // An id of 0 is taken as no id and the event is not added.
                        if (converted.getId() != 0L) {
                            // Null means no category matched the event, so it is dropped rather
                            // than shown without styling.
                            Event mapped = EventCategoryMapper.applyCategoryStatus(getViewModel(), converted);
                            if (mapped == null) {
                                continue;
                            }
                            getViewModel().getPendingItems().add(mapped);
                            added = true;
                        }
                    }
                }
                EventListAdapter listAdapter = getViewModel().getAdManager();
                if (listAdapter != null) {
                    // The adapter gets the whole pending list once, after the loop.
                    listAdapter.setEvents(getViewModel().getPendingItems());
                }
                getBinding().listView.clearLoadTriggered();
                getViewModel().getLoadingFlag().setValue(Boolean.FALSE);
                // When nothing new came in, such as a page of duplicates, it moves on to the next
                // page; onLoadMore stops at the last page, e.g. page 5 of 5 fetches nothing.
                if (!added) {
                    onLoadMore();
                }
            } else {
                if (clearItems) {
                    clearShownItems();
                }
                // Sets the no-events message and still asks for a following page, which only
                // happens when page is below the total.
                getViewModel().getLoadingFlag().setValue(Boolean.TRUE);
                getViewModel().getObservableState().set(ResourceHelper2.Helper.getString(requireContext(), R.string.no_events_found));
                getBinding().listView.clearLoadTriggered();
                onLoadMore();
            }
        } else if (response instanceof ReportListResponse) {
            ReportListResponse reportResponse = (ReportListResponse) response;
            // Same paging defaults as the event branch, so onLoadMore works the same way for
            // reports.
            BasePagingModel paging = reportResponse.getData();
            Integer currentPage;
            int page;
            if (paging != null && (currentPage = paging.getCurrentPage()) != null) {
                page = currentPage;
            } else {
                page = 1;
            }
            getViewModel().setPage(page);
            BasePagingModel totalPaging = reportResponse.getData();
            Integer totalPages;
            int pageCount;
            if (totalPaging != null && (totalPages = totalPaging.getTotalPages()) != null) {
                pageCount = totalPages;
            } else {
                pageCount = 1;
            }
            getViewModel().setSecondaryPage(pageCount);
            getBinding().refreshLayout.setRefreshing(false);
            ReportListResponseModel reportData = reportResponse.getData();
            Collection reportsList;
            if (reportData != null) {
                reportsList = reportData.getReportsList();
            } else {
                reportsList = null;
            }
            // An empty report list sets the loading flag, and clears the pending items only when
            // clearItems is true.
            if (reportsList != null && !reportsList.isEmpty()) {
                if (clearItems) {
                    getViewModel().getPendingItems().clear();
                }
                ReportListResponseModel reportData2 = reportResponse.getData();
                ArrayList<ReportMap> reports;
                if (reportData2 != null) {
                    reports = reportData2.getReportsList();
                } else {
                    reports = null;
                }
                if (reports != null && !reports.isEmpty()) {
                    for (ReportMap map : reports) {
                        // Either an area or a geometry is enough to keep a report; only reports
                        // with neither are skipped.
                        if (map.getArea() == null && map.getGeometry() == null) {
                            continue;
                        }
                        // Skip reports the list already shows.
                        EventListAdapter adapter = getViewModel().getAdManager();
                        Iterable shownEvents;
                        Event existing = null;
                        // Same duplicate check as for events, matching report ids against ids of
                        // events already in the adapter.
                        if (adapter != null && (shownEvents = adapter.getEvents()) != null) {
                            for (Object item : shownEvents) {
                                Event shown = (Event) item;
                                if (shown != null && shown.getId() == map.getId()) {
                                    existing = shown;
                                    break;
                                }
                            }
                        }
                        // convertToEvent is called here for the null check and again below for the
                        // value that is added.
                        if (existing != null || map.convertToEvent() == null) {
                            continue;
                        }
                        getViewModel().getPendingItems().add(map.convertToEvent());
                    }
                }
                // Unlike the event branch, the loading flag depends on the whole pending list
                // being empty, not on this page adding anything, and no further page is requested.
                if (!getViewModel().getPendingItems().isEmpty()) {
                    EventListAdapter listAdapter = getViewModel().getAdManager();
                    if (listAdapter != null) {
                        listAdapter.setEvents(getViewModel().getPendingItems());
                    }
                    getBinding().listView.clearLoadTriggered();
                    getViewModel().getLoadingFlag().setValue(Boolean.FALSE);
                } else {
                    getViewModel().getLoadingFlag().setValue(Boolean.TRUE);
                }
                getViewModel().getObservableState().set(ResourceHelper2.Helper.getString(requireContext(), R.string.reports_list_title));
            } else {
                if (clearItems) {
                    clearShownItems();
                }
                getViewModel().getLoadingFlag().setValue(Boolean.TRUE);
            }
            getViewModel().getObservableState().set(ResourceHelper2.Helper.getString(requireContext(), R.string.reports_list_title));
        }
        // Stops the refresh spinner for any response, including types neither branch handles.
        getBinding().refreshLayout.setRefreshing(false);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * z becomes clearItems in handleListResponse; z2 is passed to the view model unchanged.
     */
    public final void fetchEvents(boolean z, boolean z2) {
        System.out.println("===== callGetListEvents ");
        if (this.showEvents) {
            getViewModel().fetchEventList(z2, result -> handleEventResponse$lambda$11(this, z, (EventListDataResponse) result));
        } else {
            getViewModel().fetchReportList(z2, result -> handleReportResponse$lambda$14(this, z, (ReportListResponse) result));
        }
    }

    /**
     * Default-argument bridge: bit 1 sets z to false and bit 2 sets z2 to true; obj is not used.
     */
    public static void fetchEvents$default(EventListFragment eventListFragment, boolean z, boolean z2, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        if ((i & 2) != 0) {
            z2 = true;
        }
        eventListFragment.fetchEvents(z, z2);
    }

    @Override
    public void onEventSelected(Event event) {
        // A null selection is replaced by a new Event before the details are shown.
        Analytics.showEventDetails(getViewModel().getNavigator(), event == null ? new Event() : event);
    }

    @Override
    public void onRefresh() {
        // Resets both counters so load-more stays idle until the response brings the real total,
        // then fetches with clearItems true.
        getViewModel().setPage(1);
        getViewModel().setSecondaryPage(1);
        fetchEvents(true, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event_list;
    }

    @Override
    public void onInitView() {
        // Order matters: the context is set first, the saved sort is restored before
        // observeViewModel sets the group listener so restoring it sends no refresh, and the
        // adapter exists before any response can reach it.
        super.onInitView();
        EventListViewModel eventListViewModel = getViewModel();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        eventListViewModel.setMContext(requireContext);
        observeConnectivity();
        updateSortButtons();
        EventListFragment eventListFragment = this;
        getBinding().messageText.setOnClickListener(view -> onToggleClicked$lambda$4(eventListFragment, view));
        setupRecyclerView();
        setupSwipeRefresh();
        observeViewModel();
        observeReload();
    }

    @Override
    public Class<EventListViewModel> getViewModelClass() {
        return EventListViewModel.class;
    }

    @Override
    public void onLoadMore() {
        // e.g. page 2 of 5 becomes page 3, shows the spinner and fetches with clearItems false
        // (mask 1) and the second flag at its default of true; at page 5 of 5 nothing happens.
        if (getViewModel().getPage() < getViewModel().getSecondaryPage()) {
            getViewModel().setPage(getViewModel().getPage() + 1);
            getBinding().refreshLayout.setRefreshing(true);
            fetchEvents$default(this, false, false, 1, null);
        }
    }

    /** Empties the pending items and the list that shows them. */
    private void clearShownItems() {
        getViewModel().getPendingItems().clear();
        EventListAdapter listAdapter = getViewModel().getAdManager();
        if (listAdapter != null) {
            // Handing the adapter the now-empty list clears what is on screen.
            listAdapter.setEvents(getViewModel().getPendingItems());
        }
    }
}
