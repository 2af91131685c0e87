/*
 * Handles RecyclerView swipe gestures so that only the foreground view chosen by the subclass
 * moves. Every selection, drawing and clearing hook passes that view to ItemTouchHelper's default
 * UI util instead of the whole item view. Dragging is off, with no drag flags and onMove returning
 * false, and only left swipes count. A finished swipe gives the provider the holder, the direction
 * and the adapter position.
 */
package app.privinia

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe-to-delete for list rows: only the row's foreground view slides, uncovering what lies
 * behind it, and a finished swipe is handed to the provider with the row's position.
 */
abstract class SwipeDragCallback(private val provider: ViewForegroundProvider) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    interface ViewForegroundProvider {
        fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int)
    }

    /** The part of the row that moves with the finger. */
    abstract fun getForegroundView(viewHolder: RecyclerView.ViewHolder): View

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The null check matters because ItemTouchHelper calls onSelectedChanged with a null
        // holder when a gesture ends.
        if (viewHolder != null) {
            getDefaultUIUtil().onSelected(getForegroundView(viewHolder))
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        getDefaultUIUtil().onDraw(
            c, recyclerView, getForegroundView(viewHolder), dX, dY, actionState, isCurrentlyActive
        )
    }

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder?,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (viewHolder != null) {
            getDefaultUIUtil().onDrawOver(
                c, recyclerView, getForegroundView(viewHolder), dX, dY, actionState, isCurrentlyActive
            )
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Resets the foreground's translation once the gesture or its animation ends, so recycled
        // rows are not drawn shifted.
        getDefaultUIUtil().clearView(getForegroundView(viewHolder))
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // adapterPosition is NO_POSITION (-1) if the row is no longer bound; the provider receives
        // the value as is.
        provider.onSwiped(viewHolder, direction, viewHolder.adapterPosition)
    }
}
