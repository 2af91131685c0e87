/*
 * Immutable axis-aligned rectangle whose centre is computed once, with point, rectangle and
 * overlap tests. The containment tests include the edges but the overlap test excludes them, so
 * two rectangles that share only an edge do not intersect.
 */
package geometry;

public class Rect2D {
    public final double bottom;
    public final double centerX;
    public final double centerY;
    public final double left;
    public final double right;
    public final double top;

    /**
     * Arguments run left, right, top, bottom, not left, top, right, bottom; for example (0, 10, 0,
     * 4) gives a centre of (5, 2).
     */
    public Rect2D(double left, double right, double top, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.centerX = (left + right) / 2.0d;
        this.centerY = (top + bottom) / 2.0d;
    }

    public boolean contains(double x, double y) {
        return this.left <= x && x <= this.right && this.top <= y && y <= this.bottom;
    }

    public boolean containsRect(Rect2D rect) {
        return rect.left >= this.left && rect.right <= this.right && rect.top >= this.top && rect.bottom <= this.bottom;
    }

    public boolean containsPoint(Point2D point) {
        return contains(point.x, point.y);
    }

    public boolean intersectsBounds(double otherLeft, double otherRight, double otherTop, double otherBottom) {
        // Comparisons are strict: on x, [0,10] against [10,20] tests 10 < 10, which is false, so
        // the two do not overlap.
        return otherLeft < this.right && this.left < otherRight && otherTop < this.bottom && this.top < otherBottom;
    }

    public boolean intersects(Rect2D otherRect) {
        return intersectsBounds(otherRect.left, otherRect.right, otherRect.top, otherRect.bottom);
    }
}
