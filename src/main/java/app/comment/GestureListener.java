/*
 * Turns gestures on a RecyclerView into callbacks for the owning RecyclerItemClickListener. A
 * single tap is only acknowledged here, which lets the owner treat it as a click. A long press is
 * resolved to the child under the finger and reported straight to the owner's listener with that
 * child's adapter position.
 */
package app.comment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerView recyclerView;
    final RecyclerItemClickListener owner;

    GestureListener(RecyclerView recyclerView, RecyclerItemClickListener recyclerItemClickListener) {
        this.recyclerView = recyclerView;
        this.owner = recyclerItemClickListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionEvent, "e");
        // Returning true makes GestureDetector.onTouchEvent return true for the tap's up event,
        // which the owner's onInterceptTouchEvent reads as a click.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionEvent, "e");
        View findChildViewUnder = this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // Nothing is reported when the press lands on empty space or no listener is set.
        if (findChildViewUnder != null && RecyclerItemClickListener.getListener(this.owner) != null) {
            RecyclerItemClickListener.getListener(this.owner).onItemLongClick(findChildViewUnder, this.recyclerView.getChildAdapterPosition(findChildViewUnder));
        }
    }
}
