package exceptions;

/** An Exception that is stackless, i.e. {@code getStackTrace()} returns an empty array. */
public abstract class StacklessException extends Exception {

    /**
     * True only when the JVM has the Maven Surefire test classpath property set.
     */
    protected static final boolean inTestRun = System.getProperty("surefire.test.class.path") != null;

    protected static final StackTraceElement[] emptyStackTrace = new StackTraceElement[0];

    StacklessException() {
    }

    /**
     * Skips capturing the stack, which makes construction cheap. It is final so subclasses cannot
     * restore stack capture.
     */
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
