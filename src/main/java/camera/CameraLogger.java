/*
 * Per-tag loggers share one static minimum level and one static set of LogWriter sinks. A message
 * is logged only when its level is at least that minimum and at least one writer is registered.
 * log joins all arguments with spaces, keeps the last Throwable among them, sends the text to
 * every writer, and records it in lastMessage and lastTag. The set starts with a writer that
 * forwards to android.util.Log.
 */
package camera;

import android.util.Log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Logs messages under a tag through every registered {@link LogWriter}.
 * Levels are 0 (verbose), 1 (info), 2 (warning) and 3 (error).
 */
public final class CameraLogger {

    private static int level;
    static {
        // Defaults to 3, so only error messages pass until setLevel lowers the threshold.
        setLevel(3);
    }

    private String tag;

    public interface LogWriter {
        void write(int level, String tag, String message, Throwable throwable);
    }

    static LogWriter androidWriter = new LogWriter() {
        @Override
        public void write(int level, String tag, String message, Throwable throwable) {
            switch (level) {
                case 0: Log.v(tag, message, throwable); break;
                case 1: Log.i(tag, message, throwable); break;
                case 2: Log.w(tag, message, throwable); break;
                case 3: Log.e(tag, message, throwable); break;
            }
        }
    };

    static String lastMessage;

    static String lastTag;

    /**
     * A CopyOnWriteArraySet can be iterated in log while writers change, and it holds each writer
     * at most once.
     */
    private static Set<LogWriter> loggers = new CopyOnWriteArraySet<>();
    static {
        loggers.add(androidWriter);
    }

    public static CameraLogger create(String tag) {
        return new CameraLogger(tag);
    }

    private CameraLogger(String tag) {
        this.tag = tag;
    }

    private String log(int level, Object... data) {
        // Returns null when the message is filtered out, and each public level method passes that
        // null back.
        if (!isLoggable(level)) return null;
        StringBuilder message = new StringBuilder();
        Throwable throwable = null;
        for (Object o : data) {
            if (o instanceof Throwable) {
                throwable = (Throwable) o;
            }
            // A Throwable is also appended as text, so error("open", e) yields "open" followed by
            // the result of e.toString().
            message.append(String.valueOf(o)).append(" ");
        }
        String string = message.toString().trim();

        for (LogWriter logger : loggers) {
            logger.write(level, tag, string, throwable);
        }
        lastMessage = string;
        lastTag = tag;
        return string;
    }

    public static void setLevel(int level) {
        CameraLogger.level = level;
    }

    private boolean isLoggable(int level) {
        return CameraLogger.level <= level && loggers.size() > 0;
    }

    /**
     * Logs at error level.
     */
    public String error(Object... data) {
        return log(3, data);
    }

    /**
     * Logs at info level.
     */
    public String info(Object... data) {
        return log(1, data);
    }

    /**
     * Logs at verbose level.
     */
    public String verbose(Object... data) {
        return log(0, data);
    }

    /**
     * Logs at warning level.
     */
    public String warning(Object... data) {
        return log(2, data);
    }
}
