/*
 * Keeps one ContextMap per thread for log output, seeded with correlation_id set to "UNSET" and
 * tagged with the thread's id under thread_id. getContext adds that id lazily. setContext stamps
 * the given map and makes it the thread's map. clear, or setContext(null), drops the map so that
 * the next getContext starts a fresh one.
 */
package logging.context;

public abstract class LogContext
{
    private final static ThreadLocal contextHolder = new ThreadLocal() {
        @Override
        protected JsonContextMap initialValue() {
            JsonContextMap errorMap = new JsonContextMap();
            errorMap.put("correlation_id", "UNSET");
            return errorMap;
        }
    };

    public static void clear() {
        contextHolder.remove();
    }

    public static ContextMap getContext()
    {
        // A fresh map from initialValue has no thread_id, so the first read on each thread adds
        // it.
        if (!hasThreadId()) {
            setThreadId();
        }
        return (ContextMap)contextHolder.get();
    }

    private static boolean hasThreadId() {
        return ((ContextMap) contextHolder.get()).containsKey("thread_id");
    }

    public static void setContext(ContextMap context) {
        if (context == null) {
            clear();
        } else {
            // The caller's map is stored as is and its thread_id is overwritten, so one map passed
            // in on several threads ends up tagged with the id of the last thread that set it.
            context.put("thread_id", String.valueOf(Thread.currentThread().getId()));
            contextHolder.set(context);
        }
    }

    private static void setThreadId() {
        ((ContextMap) contextHolder.get()).put("thread_id", String.valueOf(Thread.currentThread().getId()));
    }
}
