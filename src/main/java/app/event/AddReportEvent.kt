package app.event

import androidx.fragment.app.Fragment
import app.report3.AddReportFragment
import com.elnefen.alert2me.data.model.Event
import com.elnefen.alert2me.data.remote.response.ReportCategory
import com.elnefen.alert2me.data.remote.response.ReportType
import com.elnefen.alert2me.ui.reports.AddReportActivity
import com.google.android.gms.maps.model.LatLng

/**
 * The report form is done: its data goes on to the review (summary) screen. factory.create builds
 * that screen from the form's data and records the event the report belongs to.
 */
class AddReportEvent private constructor() {

    class Factory {
        /** The review screen for the report; its address is the report's current location text. */
        fun create(
            reportType: ReportType?,
            minutesAgo: Int,
            description: String?,
            location: LatLng?,
            category: ReportCategory?,
            event: Event?
        ): Fragment {
            AddReportActivity.Companion.setEvent(event)
            return AddReportFragment.newInstance(
                reportType, minutesAgo, description, location, category,
                AddReportActivity.Companion.getCurrentLocationTxt() ?: ""
            )
        }
    }

    companion object {
        val factory = Factory()
    }
}
