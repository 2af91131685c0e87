/*
 * Places every child view on a circle. onMeasure picks a square side and caps each child at a
 * quarter of it. onLayout centres child i at the angle -90° + 360°·i/count, pulled in far enough
 * that the child stays inside the circle. setAdapter rebuilds the children and wires each click to
 * setSelection, which restyles every child through the two protected hooks and then tells the
 * selection listener. selectedPosition is -1 after each setAdapter until an item is selected.
 */
package app.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A circular menu: the adapter's item views sit evenly on a circle around the centre, starting at
 * the top, and one of them is the selected item. Clicking an item selects it. Subclasses style the
 * selected and the other items.
 */
public class WheelMenuItem extends ViewGroup {

    /** Supplies the wheel's item views. */
    public abstract static class Item {
        /**
         * The number of item views setAdapter creates, for positions 0 up to this count minus one.
         */
        public abstract int getPageCount();

        /**
         * The parent passed is the wheel itself; any click listener set on the returned view is
         * replaced by setAdapter's own.
         */
        public abstract View createPageView(View parent, int position);
    }

    public interface OnMenuSelectedListener {
        void onItemSelected(WheelMenuItem parent, View view, int position);
    }

    public interface OnMenuItemClickListener {
        void onItemClick(View view, int position);
    }

    private Item adapter;
    /**
     * -1 means no item is selected.
     */
    private int selectedPosition = -1;
    private OnMenuSelectedListener onMenuSelectedListener;
    private OnMenuItemClickListener onMenuItemClickListener;

    public WheelMenuItem(Context context) {
        this(context, null, 0);
    }

    public WheelMenuItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the items with the adapter's views; the selection is cleared. */
    public void setAdapter(Item adapter) {
        this.adapter = adapter;
        removeAllViews();
        selectedPosition = -1;
        if (adapter == null) return;
        for (int i = 0; i < adapter.getPageCount(); i++) {
            final int position = i;
            View child = adapter.createPageView(this, i);
            // The click is reported before setSelection runs, so a click listener that calls
            // getSelectedPosition still sees the previous selection.
            child.setOnClickListener(v -> {
                if (onMenuItemClickListener != null) onMenuItemClickListener.onItemClick(v, position);
                setSelection(position);
            });
            addView(child);
        }
        // Asks for a new measure and layout pass, so the new children get sized and placed on the
        // circle.
        requestLayout();
    }

    public Item getAdapter() {
        return adapter;
    }

    public void setOnMenuSelectedListener(OnMenuSelectedListener listener) {
        this.onMenuSelectedListener = listener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Selects the item at the position (ignored when out of range) and tells the listener. */
    public void setSelection(int position) {
        // Out-of-range positions, -1 included, change nothing and notify no one, so this method
        // cannot clear a selection.
        if (position < 0 || position >= getChildCount()) return;
        selectedPosition = position;
        // Every child is restyled, not only the old and the new selection, so all styles agree
        // after the call.
        for (int i = 0; i < getChildCount(); i++) {
            if (i == position) applySelectedStyle(getChildAt(i));
            else applyUnselectedStyle(getChildAt(i));
        }
        // The listener is told even when the position was already selected.
        if (onMenuSelectedListener != null) {
            onMenuSelectedListener.onItemSelected(this, getChildAt(position), position);
        }
    }

    /** Styles the selected item; nothing by default. */
    protected void applySelectedStyle(View itemView) {
    }

    /** Styles an item that is not selected; nothing by default. */
    protected void applyUnselectedStyle(View itemView) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The smaller side is normally used. When one dimension is UNSPECIFIED (for example,
        // inside a scroll view), the other one's size is taken instead. For exact specs of
        // 1080×1920 the side is 1080.
        int size = Math.min(width, height);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) size = width;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) size = height;
        // Each child may be at most a quarter of the side: a side of 1080 allows up to 270 px in
        // each direction.
        int childSpec = MeasureSpec.makeMeasureSpec(Math.max(size / 4, 0), MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        // resolveSize lets an EXACTLY spec override the chosen side, so the final view need not be
        // square.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        if (count == 0) return;
        int width = right - left;
        int height = bottom - top;
        int centerX = width / 2;
        int centerY = height / 2;
        // The radius is taken from the box actually given in layout, which may differ from the
        // size chosen in onMeasure.
        int radius = Math.min(width, height) / 2;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Pulls the child's centre inward by half its larger side, so the child stays inside
            // the circle: a radius of 540 and a 200×100 child give a centre radius of 440.
            int itemRadius = radius - Math.max(childWidth, childHeight) / 2;
            // Item 0 sits at -π/2, the top, because screen y grows downward. Angles then increase
            // clockwise: with 4 items they land at the top, right, bottom and left.
            double angle = -Math.PI / 2 + 2 * Math.PI * i / count;
            int x = centerX + (int) Math.round(itemRadius * Math.cos(angle));
            int y = centerY + (int) Math.round(itemRadius * Math.sin(angle));
            // Bounds use integer halves of the measured size, so a child with an odd width or
            // height is laid out one pixel smaller.
            child.layout(x - childWidth / 2, y - childHeight / 2, x + childWidth / 2, y + childHeight / 2);
        }
    }
}
