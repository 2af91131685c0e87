/*
 * Looks up where a named attribute or uniform lives in a linked GL program and holds that location
 * for later GL calls. The factory methods choose the kind, the private constructor does the lookup
 * once, and the stored value never changes afterwards.
 */
package app.gl;

import com.otaliastudios.opengl.core.Egloo;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.opengl.GLES20;

public final class ShaderVariable {
    private static enum VariableKind {
        ATTRIB,
        UNIFORM
    }

    public static final Factory Companion = new Factory(null);
    private final int handle;
    private final int location;
    private final String name;

    public static final class Factory {
        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ShaderVariable attrib(int i, String name) {
            return new ShaderVariable(i, VariableKind.ATTRIB, name, null);
        }

        public final ShaderVariable uniform(int i, String name) {
            return new ShaderVariable(i, VariableKind.UNIFORM, name, null);
        }
    }

    /**
     * programId must name a linked program. GL returns -1 for a name that is not an active
     * attribute or uniform, and Egloo checks the location before it is stored.
     */
    private ShaderVariable(int programId, VariableKind kind, String name) {
        this.name = name;
        int attribLocation;
        switch (kind) {
            case ATTRIB:
                attribLocation = GLES20.glGetAttribLocation(programId, name);
                break;
            case UNIFORM:
                attribLocation = GLES20.glGetUniformLocation(programId, name);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.location = attribLocation;
        Egloo.checkGlProgramLocation(this.location, name);
        // Handle and location always hold the same value, so both getters return it.
        this.handle = this.location;
    }

    public /* synthetic */ ShaderVariable(int i, VariableKind variableKind, String str, DefaultConstructorMarker defaultConstructorMarker) {
        this(i, variableKind, str);
    }

    public final int getHandle() {
        return this.handle;
    }

    public final int getLocation() {
        return this.location;
    }
}
