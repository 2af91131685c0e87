/*
 * Loads the media list for an event or for a report and hands it to one listener callback.
 * loadReports picks a service by the isEvent flag and sends the result to handleEventReports or
 * handleReportMedia. Both of these clear the navigator's loading state, pass the list to the
 * listener and set emptyVisibility for a bound empty-state view. On failure only the loading state
 * is cleared. The listener must be set before a load completes, or the result is dropped.
 */
package app.report

import android.util.Log
import android.view.View
import androidx.databinding.ObservableField
import app.callback.Callback
import app.base.BaseViewModel
import com.elnefen.alert2me.data.remote.response.EventReportModel
import com.elnefen.alert2me.data.remote.response.EventReportResponse
import com.elnefen.alert2me.data.remote.response.ReportMediaResponse
import com.elnefen.alert2me.data.remote.service.EventServices
import com.elnefen.alert2me.data.remote.service.ReportService
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.provider.ServiceFactory

class EventReportViewModel : BaseViewModel() {

    enum class SortMode {
        DATE;

        companion object {
            /**
             * Maps a dialog position to a mode; any ordinal with no matching entry, such as -1 or
             * 5, falls back to DATE.
             */
            fun fromOrdinal(ordinal: Int): SortMode {
                return entries.find { it.ordinal == ordinal } ?: DATE
            }
        }
    }

    /**
     * Created on first use and typed nullable, so loadReports reaches it through a safe call.
     */
    private val eventServices: EventServices? by lazy {
        ServiceFactory.makeService(EventServices::class.java)
    }

    private val reportService: ReportService? by lazy {
        ServiceFactory.makeService(ReportService::class.java)
    }

    var sortMode: SortMode = SortMode.DATE
        private set

    fun setSortMode(position: Int) {
        sortMode = SortMode.fromOrdinal(position)
    }

    fun loadReports(eventId: Long, isEvent: Boolean) {
        if (isEvent) {
            performRequest(
                eventServices?.getEventReports(eventId), true,
                ::handleEventReports, ::handleEventReportsError, false, false
            )
        } else {
            performRequest(
                reportService?.getReportRelatedMedia(eventId.toInt()), true, {
                    // The lambda captures eventId so the handler can filter by it.
                    handleReportMedia(eventId, it)
                }, ::handleError, false, false
            )
        }
    }

    /**
     * Starts hidden, and a failed request or a response with success false leaves it unchanged.
     */
    val emptyVisibility = ObservableField(View.GONE)

    private fun handleEventReports(eventReportResponse: EventReportResponse) {
        getNavigator().showLoading(false)
        if (eventReportResponse.success) {
            Log.d(
                "ReportViewModel", eventReportResponse.data?.size.toString()
            )
            // If data is null, the listener receives null.
            listener?.accept(eventReportResponse.data)

            // Null data or 0 items gives VISIBLE, and 3 items give GONE.
            emptyVisibility.set(
                if ((eventReportResponse.data?.size ?: 0) > 0) View.GONE else View.VISIBLE
            )

        }
    }

    private fun handleReportMedia(eventId: Long, reportMediaResponse: ReportMediaResponse) {
        getNavigator().showLoading(false)
        if (reportMediaResponse.success) {
            Log.d(
                "ReportViewModel", reportMediaResponse.media?.size.toString()
            )

            val reports = ArrayList<EventReportModel>()

            // Media belonging to the report being viewed is left out.
            for (media in reportMediaResponse.media ?: ArrayList()) {
                // reportId is an Int, so eventId is narrowed to compare: for eventId 42, items
                // with reportId 42 are skipped.
                if (media.reportId != eventId.toInt()) {
                    reports.add(media)
                }
            }

            listener?.accept(reports)

            emptyVisibility.set(
                if ((reportMediaResponse.media?.size
                        ?: 0) > 0
                ) View.GONE else View.VISIBLE
            )

        }
    }

    /**
     * Only hides the loading indicator, and the listener is not called.
     */
    private fun handleEventReportsError(errorEntity: ErrorEntity) {
        getNavigator().showLoading(false)
    }

    private fun handleError(errorEntity: ErrorEntity) {
        getNavigator().showLoading(false)
    }

    /**
     * Holds one subscriber, and a later setListener call replaces the earlier one.
     */
    private var listener: Callback<ArrayList<EventReportModel>?>? = null

    fun setListener(l: Callback<ArrayList<EventReportModel>?>) {
        listener = l
    }

}
