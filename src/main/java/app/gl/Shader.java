/*
 * Compiles GLSL source into an OpenGL ES shader object, or wraps an already created shader id, and
 * keeps that id so it can be read back or deleted later. All compilation goes through one shared
 * compiler instance that holds no state, and every GL call here needs a current GL context on the
 * calling thread.
 */
package app.gl;

import com.otaliastudios.opengl.core.Egloo;
import com.otaliastudios.opengl.internal.GlKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.opengl.GLES20;

public final class Shader {
    private static final ShaderCompiler COMPILER = new ShaderCompiler(null);
    private final int shaderId;
    private final int type;

    private static final class ShaderCompiler {
        private ShaderCompiler() {
        }

        public /* synthetic */ ShaderCompiler(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the new shader id only when GL reports a nonzero compile status. Otherwise the
         * info log is read before the shader is deleted, because the log belongs to that object,
         * and a RuntimeException carrying the log and the source is thrown.
         */
        private final int compile(int type, String source) {
            int shaderId = GLES20.glCreateShader(type);
            Egloo.checkGlError("glCreateShader type=" + type);
            GLES20.glShaderSource(shaderId, source);
            GLES20.glCompileShader(shaderId);
            int[] status = new int[1];
            GLES20.glGetShaderiv(shaderId, GlKt.getGL_COMPILE_STATUS(), status, 0);
            if (status[0] == 0) {
                String message = "Could not compile shader " + type + ": '" + GLES20.glGetShaderInfoLog(shaderId) + "' source: " + source;
                GLES20.glDeleteShader(shaderId);
                throw new RuntimeException(message);
            }
            return shaderId;
        }
    }

    /**
     * Wraps an existing shader id without compiling or checking it.
     */
    public Shader(int type, int shaderId) {
        this.type = type;
        this.shaderId = shaderId;
    }

    public Shader(int i, String source) {
        this(i, COMPILER.compile(i, source));
    }

    public final int getShaderId() {
        return this.shaderId;
    }

    public final void delete() {
        GLES20.glDeleteShader(this.shaderId);
    }
}
