package app.io.util;

import kotlin.ExceptionsKt;

import java.io.Closeable;

/**
 * Utility to close {@code Closeable} instances.
 */
public abstract class Closeables {

    /**
     * Close the given resource.
     *
     * <p>If the resource is {@code null} nothing will happen. If {@code cause} is not {@code null},
     * a failure while closing is added to it as a suppressed exception; otherwise the failure is
     * thrown.
     *
     * @param c the resource to close, may be {@code null}
     * @param cause the cause of the error that made closing the resource necessary, may be {@code
     *     null}
     */
    public static final void closeQuietly(Closeable c, Throwable cause) {
        try {
            if (c != null) {
                // With no cause, a failure while closing propagates to the caller.
                if (cause == null) {
                    c.close();
                } else {
                    try {
                        c.close();
                    } catch (Throwable t) {
                        // The close failure is attached to cause, so the original error stays the
                        // primary one.
                        ExceptionsKt.addSuppressed(cause, t);
                    }
                }
            }
        } catch (Throwable t) {
            // Rethrows unwrapped, so checked exceptions such as IOException escape undeclared.
            throw rethrow(t);
        }
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so this throws the same object. The return type lets callers write
        // "throw rethrow(t)".
        throw (T) thrown;
    }
}
