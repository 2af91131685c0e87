/*
 * Ignores the report type adapter's position callbacks, doing nothing.
 */
package app.addreport

import app.comment.ReportTypeListener

internal class CategoryScrollNoop : ReportTypeListener {

    override fun onPositionSelected(position: Int) {
        // NOOP
    }

}
