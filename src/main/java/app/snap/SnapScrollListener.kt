package app.snap

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Follows a RecyclerView scrolled under a SnapHelper and tells the listener whenever the snapped
 * item changes: on every scroll step (NOTIFY_ON_SCROLL) or only once scrolling has stopped
 * (NOTIFY_ON_SCROLL_STATE_IDLE).
 */
class SnapScrollListener(
    private val snapHelper: SnapHelper,
    private val mode: Mode = Mode.NOTIFY_ON_SCROLL,
    private val listener: OnSnapPositionChangedListener? = null
) : RecyclerView.OnScrollListener() {

    enum class Mode {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (mode == Mode.NOTIFY_ON_SCROLL) {
            notifyIfChanged(recyclerView)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (mode == Mode.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfChanged(recyclerView)
        }
    }

    private fun notifyIfChanged(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position != snapPosition) {
            snapPosition = position
            listener?.onPositionSelected(position)
        }
    }
}
