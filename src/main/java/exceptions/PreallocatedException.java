package exceptions;

/** An Exception that is stackless, i.e. {@code getStackTrace()} returns an empty array. */
public final class PreallocatedException extends StacklessException {
    private static final PreallocatedException cachedInstance = new PreallocatedException();
    static {
        cachedInstance.setStackTrace(emptyStackTrace);
    }
    private PreallocatedException() {
    }

    /**
     * Outside test runs every call returns the same shared instance, so any state added to it is
     * seen by every thrower. Test runs get a fresh instance per call.
     */
    public static PreallocatedException getInstance() {
        return inTestRun ? new PreallocatedException() : cachedInstance;
    }
}
