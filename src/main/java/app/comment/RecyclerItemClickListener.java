/*
 * Adds tap and long-press callbacks to the rows of a RecyclerView. Each intercepted touch over a
 * row is fed to a GestureDetector that drives GestureListener. A single tap is reported from here,
 * and a long press is reported by GestureListener through getListener. Touches are only observed,
 * never consumed, so scrolling and the rows' own handlers keep working.
 */
package app.comment;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final OnItemClickListener listener;

    private final GestureDetector gestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int i);

        void onItemLongClick(View view, int i);
    }

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener onItemClickListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.listener = onItemClickListener;
        this.gestureDetector = new GestureDetector(context, new GestureListener(recyclerView, this));
    }

    /**
     * Static access to the listener for GestureListener, which may get null back.
     */
    public static final OnItemClickListener getListener(RecyclerItemClickListener recyclerItemClickListener) {
        return recyclerItemClickListener.listener;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "rv");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionEvent, "e");
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "rv");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionEvent, "e");
        View findChildViewUnder = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // Because of the short-circuit, the detector only sees events that land on a row while a
        // listener is set. It returns true on the up event of a single tap, and that is when the
        // click fires.
        if (!(findChildViewUnder == null || this.listener == null || !this.gestureDetector.onTouchEvent(motionEvent))) {
            this.listener.onItemClick(findChildViewUnder, recyclerView.getChildAdapterPosition(findChildViewUnder));
        }
        // Always false, so the RecyclerView keeps handling the gesture itself and onTouchEvent
        // here is not called.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean z) {
    }
}
