/*
 * Shows an event's or a report's media as a pull-to-refresh grid of randomly sized square tiles
 * and opens a viewer when a tile is tapped. newInstance stores the event and any preloaded list.
 * setupViews restores the event from the arguments, registers the view-model listener that refills
 * the grid, and for report-category events shows the preloaded list at once. Reloads come from a
 * pull to refresh, or from a ReportUpdateEvent for the same event id, which waits one second
 * before asking the view model. populateGrid sets each tile's span, then wraps a
 * MediaReportAdapter in an AsymmetricGridViewAdapter.
 */
package app.report

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.preferences.PreferencesHelper
import app.comment.MediaReportAdapter
import app.databinding.GridRefreshBinding
import app.event.EventBus
import app.event.PlaybackEvent
import app.event.ReportUpdateEvent
import app.model.media.MediaItem
import app.ui.base.BaseFragment
import app.analytics.Analytics
import app.util.MediaUrls
import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridViewAdapter
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.model.Event
import com.elnefen.alert2me.data.model.EventCategory
import com.elnefen.alert2me.data.remote.response.EventReportMediaType
import com.elnefen.alert2me.data.remote.response.EventReportModel
import com.google.gson.Gson

class EventReportsFragment : BaseFragment<EventReportViewModel, GridRefreshBinding>(),
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
        fun newInstance(
            event: Event?, reports: ArrayList<EventReportModel>?
        ): EventReportsFragment {
            return EventReportsFragment().apply {
                // The preloaded list is held only in this field and is not put in the arguments,
                // so a recreated fragment starts without it.
                this.event = event
                this.reports = reports
                // The event is kept in the arguments too, so a page that the system recreates
                // loads the same event's media.
                arguments = bundleOf("event" to Gson().toJson(event))
            }
        }
    }

    private var adapter: MediaReportAdapter? = null
    var reports: ArrayList<EventReportModel>? = null
    var event: Event? = null

    override fun getLayoutId(): Int = R.layout.fragment_event_report_tab
    override fun getViewModelClass(): Class<EventReportViewModel> = EventReportViewModel::class.java

    override fun setupViews() {
        // Runs first so every later step reads the restored event. A missing "event" key gives
        // null from Gson.
        arguments?.let { event = Gson().fromJson(it.getString("event"), Event::class.java) }
        super.setupViews()
        setupSwipeRefresh()
        // The grid has three columns with 3dp spacing between them.
        getBinding().gridView.setRequestedColumnCount(3)
        getBinding().gridView.setRequestedHorizontalSpacing(dpToPx(requireContext()))
        getBinding().gridView.setAllowReordering(true)
        getBinding().gridView.isNestedScrollingEnabled = true
        // Each delivered list stops the refresh spinner, replaces the stored list and rebuilds the
        // grid.
        getViewModel().setListener { reportsArrayList ->
            getBinding().refreshLayout.isRefreshing = false
            reports = reportsArrayList
            populateGrid(reports)
        }
        // A preloaded list is shown only for report-category events. For other events the grid
        // stays empty until a reload delivers data.
        if (reports?.isNotEmpty() == true && (event?.category == EventCategory.REPORT.value)) {
            populateGrid(reports)
            getViewModel().emptyVisibility.set(View.GONE)
        }
        getBinding().imageView.setOnClickListener {
            showSortDialog()
        }
        // The subscription is added to the view model's disposables, so it lives as long as they
        // do.
        getViewModel().getDisposables().add(
            EventBus.listen(ReportUpdateEvent::class.java) { updateEvent ->
                val currentEvent = event
                // The event's Long id is narrowed to compare with the Int id in the update.
                if (currentEvent != null && updateEvent.eventId == currentEvent.id.toInt()) {
                    // The reload runs on the main thread after a 1000 ms delay. isEnroute picks
                    // the service: true loads event reports, and false loads report media.
                    Handler(Looper.getMainLooper()).postDelayed({
                        getBinding()
                        .refreshLayout.isRefreshing = true
                        // Reads the event field again when the delay ends, using 0 if it is null
                        // by then.
                        getViewModel().loadReports(
                            event?.id ?: 0L, updateEvent.isEnroute
                        )
                    }, 1000)
                }
            }
        )
    }

    private fun setupSwipeRefresh() {
        getBinding().refreshLayout.setOnRefreshListener(this)
        getBinding().refreshLayout.setColorSchemeResources(
            R.color.colorPrimary,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )
    }

    private fun populateGrid(reportsArrayList: ArrayList<EventReportModel>?) {
        // assignSpans returns null only for a null list, and then nothing is redrawn. An empty
        // list still rebuilds the grid, empty.
        val resultArrayList = assignSpans(reportsArrayList) ?: return
        // A listener result can arrive after the fragment is detached, and requireContext would
        // then throw.
        if (!isAdded) {
            return
        }
        // The field is set here because createGridAdapter reads it, so it must be assigned before
        // setAdapter.
        adapter = MediaReportAdapter(
            requireContext(), resultArrayList
        ) { selectedMediaModel ->
            openMediaViewer(
                reportsArrayList, this, selectedMediaModel
            )
        }

        getBinding().gridView.setAdapter(createGridAdapter())
    }

    // About one tile in five spans two columns and two rows; the last tile never does.
    private fun assignSpans(reportsArrayList: ArrayList<EventReportModel>?): java.util.ArrayList<EventReportModel>? {
        if (reportsArrayList?.isEmpty() == true) return arrayListOf()
        // For a list of 5, indices 0 to 3 each have a 20% chance of span 2, and index 4 always
        // gets 1.
        for (i in 0 until (reportsArrayList?.size ?: 0)) {
            val reportModel = reportsArrayList?.get(i)
            // The span is picked at random on every redraw, so the layout changes between
            // refreshes. Row and column share one value so tiles stay square. The grid's adapter
            // draws a row column by column and drops its rest when a small tile leaves a gap that
            // no later small tile fills (a small tile, then a big last one); a small last tile
            // gives every big tile a small one after it.
            val span = if (i + 1 < (reportsArrayList?.size ?: 0) && Math.random() < 0.2f) 2 else 1

            // Spans are written onto the shared models, so the same objects reach openMediaViewer
            // with them set.
            reportModel?.columnSpanReport = span
            reportModel?.rowSpanReport = span
        }
        return reportsArrayList
    }

    private fun showSortDialog() {

        val options = arrayOf<CharSequence>(
            getString(R.string.SHOW_NEWEST_FIRST),
            getString(R.string.SHOW_MOST_POPULAR),
            getString(R.string.SHOW_MOST_DISCUSSED)
        )

        val builder = AlertDialog.Builder(getBaseActivity() as Context, R.style.SeverityDialogStyle)

        // The current mode's ordinal preselects the matching option.
        val currentMode = getViewModel().sortMode

        builder.setTitle(getString(R.string.SORT))
        // The choice is stored as soon as an option is tapped, so Cancel does not undo it.
        builder.setSingleChoiceItems(
            options, currentMode.ordinal
        ) { _, which -> getViewModel().setSortMode(which) }
        builder.setNegativeButton(R.string.la_cancel) { dialog, _ -> dialog.dismiss() }
        builder.setPositiveButton(R.string.la_ok) { dialog, _ -> dialog.dismiss() }
        val dialog = builder.create()
        dialog.show()
        // getButton returns the buttons only after show(), which is why the colouring comes after
        // it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setBackgroundColor(ContextCompat.getColor(getBaseActivity() as Context, R.color.blue_bg))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setBackgroundColor(ContextCompat.getColor(getBaseActivity() as Context, R.color.blue_bg))

        // A theme id of 0, which is also the default when unset, uses the severity background, and
        // any other id uses the app background.
        dialog.window?.setBackgroundDrawableResource(
            if (PreferencesHelper.getValue(getBaseActivity(), "THEME_ID_KEY", 0) == 0) {
                R.color.seveity_background
            } else {
                R.color.app_background
            }
        )
    }

    // Grid spacing of 3dp, in pixels.
    private fun dpToPx(context: Context): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel: density 2.0 gives 6.5, which becomes 6, and
        // density 1.5 gives 5.0, which becomes 5.
        return (3.toFloat() * density + 0.5f).toInt()
    }

    private fun createGridAdapter(): AsymmetricGridViewAdapter<EventReportModel> {
        return AsymmetricGridViewAdapter<EventReportModel>(
            requireContext(), getBinding().gridView, adapter
        )
    }

    override fun onRefresh() {
        getBinding()
            .refreshLayout.isRefreshing = true

        // A report-category event loads report media, and any other category loads event reports.
        // With no event the id is 0.
        getViewModel().loadReports(
            event?.id ?: 0L, event?.category != EventCategory.REPORT.value
        )
    }
}

/**
 * Publishes a PlaybackEvent, turns every model into a MediaItem and passes the list, the tapped
 * index and the event's id and kind to Analytics.showMediaViewer with the view model's navigator.
 */
private fun openMediaViewer(
    reportsArrayList: ArrayList<EventReportModel>?,
    fragment: EventReportsFragment,
    selectedMediaModel: EventReportModel
) {
    EventBus.publish(PlaybackEvent())
    // indexOf gives -1 if the tapped model is not in the list, and a null list gives index 0.
    val selectedMediaIndex = if (reportsArrayList != null) {
        reportsArrayList.indexOf(selectedMediaModel)
    } else {
        0
    }
    val mediaItems = ArrayList<MediaItem>()
    reportsArrayList?.forEach { item ->
        val mediaItem = when (item.mediaType) {
            EventReportMediaType.IMAGE.value -> MediaItem(
                MediaUrls.resolve(item.mediaUrl), false, item.report, item.id ?: 0
            )

            EventReportMediaType.VIDEO.value -> MediaItem(
                MediaUrls.resolve(item.mediaUrl), true, item.report, item.id ?: 0
            )

            else -> MediaItem(
                MediaUrls.resolve(item.mediaUrl), false, item.report, item.id ?: 0
            )
        }
        mediaItems.add(mediaItem)
    }

    val analytics = fragment.getViewModel().getNavigator()
    val eventId = fragment.event?.id?.toInt() ?: 0
    // Uses the same category rule as onRefresh: anything not REPORT counts as an event.
    val isEvent = fragment.event?.category != EventCategory.REPORT.value
    Analytics.showMediaViewer(
        analytics, selectedMediaIndex, mediaItems, eventId, isEvent
    )
}
