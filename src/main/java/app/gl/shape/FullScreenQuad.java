/*
 * Draws a rectangle covering the whole viewport as a four-vertex triangle strip in normalized
 * device coordinates.
 */
package app.gl.shape;

import android.opengl.GLES20;

import com.otaliastudios.opengl.core.Egloo;
import com.otaliastudios.opengl.internal.GlKt;
import com.otaliastudios.opengl.types.BuffersJvmKt;

import java.nio.FloatBuffer;

/**
 * Based on the drawing vertices located at -1 <--> 1 is full screen
 */
public class FullScreenQuad extends Vertex2Buffer {

    /**
     * The order is lower-left, lower-right, upper-left, upper-right, so the strip's two triangles
     * together cover the square.
     */
    private static final float[] quadCoords = new float[] {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f
    };

    private FloatBuffer vertexBuffer;

    public FullScreenQuad() {
        FloatBuffer vertexBuffer = BuffersJvmKt.floatBuffer(quadCoords.length);
        vertexBuffer.put(quadCoords);
        // put leaves the position at 8. clear resets the position to 0 and the limit to capacity,
        // so GL reads from the start and getVertexCount sees 8 floats, which is 4 vertices.
        vertexBuffer.clear();
        this.vertexBuffer = vertexBuffer;
    }

    @Override
    public void draw() {
        Egloo.checkGlError("glDrawArrays start");
        // Issues only the draw call, so the program and vertex attributes must already be bound.
        // The GL error checks before and after isolate failures to this call.
        GLES20.glDrawArrays(GlKt.getGL_TRIANGLE_STRIP(), 0, getVertexCount());
        Egloo.checkGlError("glDrawArrays end");
    }

    @Override
    public FloatBuffer getBuffer() {
        return vertexBuffer;
    }

    private static final class AccessToken {
        private AccessToken() {
        }
    }

    static private final AccessToken accessToken = new AccessToken();
}
