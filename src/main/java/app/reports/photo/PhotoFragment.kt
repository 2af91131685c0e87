package app.reports.photo

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elnefen.alert2me.R

/**
 * The last step of adding a report, shown once the report is sent: it tells the user so. Backing
 * out of it closes the whole report flow (AddReportActivity.onBackPressed).
 */
class PhotoFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            setText(R.string.report_sent)
        }
}
