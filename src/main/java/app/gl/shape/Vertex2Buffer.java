package app.gl.shape;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.RectF;

/**
 * Base shape which uses 2D vertex buffer
 */
public abstract class Vertex2Buffer extends BufferedShape {

    /**
     * Two floats per vertex: x then y.
     */
    @Override
    public final int getComponentCount() {
        return 2;
    }

    /**
     * Gets bounds for 2d shape
     *
     * @param rect rect once computed will contain border values for this shape
     */
    public final void computeBounds(RectF rect) {
        Intrinsics.checkNotNullParameter(rect, "rect");
        float minX, maxX, minY, maxY;
        minX = minY = Float.MAX_VALUE;
        maxX = maxY = -Float.MAX_VALUE;
        // Counts from the current position, so parity assumes it sits on an x. An empty buffer
        // leaves min at MAX_VALUE and max at -MAX_VALUE.
        for (int i = 0; getBuffer().hasRemaining(); i++) {
            float val = getBuffer().get();
            if (i % 2 == 0) {
                minX = Math.min(minX, val);
                maxX = Math.max(maxX, val);
            } else {
                minY = Math.min(minY, val);
                maxY = Math.max(maxY, val);
            }
        }
        // Restores position 0 so later reads start at the first vertex.
        getBuffer().rewind();
        // The top edge gets the largest y value
        rect.set(minX, maxY, maxX, minY);
    }
}
