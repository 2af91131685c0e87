/*
 * Ignores distance adapter callbacks; the fragment's snap listener sets distance.
 */
package app.addreport

import app.comment.ReportTypeListener

internal class DistanceScrollNoop : ReportTypeListener {

    override fun onPositionSelected(position: Int) {
        // NOOP
    }

}
