/*
 * Base for OpenGL shapes whose vertices live in a FloatBuffer. Subclasses supply the buffer, the
 * floats per vertex and the draw call. The vertex count and byte stride are derived from those two
 * values.
 */
package app.gl.shape;

import com.otaliastudios.opengl.core.Egloo;
import com.otaliastudios.opengl.core.GlViewportAware;

import java.nio.FloatBuffer;

/**
 * Base shape for buffer that contains all drawable shape
 */
public abstract class BufferedShape extends GlViewportAware {

    /**
     * Cloned so each shape owns its own matrix. getCoords hands out this array itself, so callers
     * change it in place.
     */
    private final float[] coords = Egloo.IDENTITY_MATRIX.clone();

    private int drawMode;

    public abstract int getComponentCount();

    public int getVertexCount() {
        // Uses the buffer limit, so 8 floats at 2 components give 4 vertices.
        return getBuffer().limit() / getComponentCount();
    }

    public final float[] getCoords() {
        return coords;
    }

    public int getStride() {
        // The stride is in bytes at 4 per float, so 2 components give 8.
        return getComponentCount() * 4;
    }

    public abstract FloatBuffer getBuffer();

    public final int getDrawMode() {
        return drawMode;
    }

    public abstract void draw();

}
