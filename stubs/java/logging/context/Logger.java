// Stand-in for the Microsoft Authentication Library's common Logger, which Maven Central does not
// serve. Only the members its URL helpers (net.norvilor) call; each writes to android.util.Log.
package logging.context;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }
}
