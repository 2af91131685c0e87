// Stand-in for com.facebook:facebook-core's InstrumentData: the real one writes the report to a
// file that is later sent to Facebook. Only the members the app calls: an ANR report built from
// its cause and stack trace; save() keeps it in memory.
package com.facebook.internal.instrument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InstrumentData {
    private static final List<InstrumentData> saved = Collections.synchronizedList(new ArrayList<>());

    private final String cause;
    private final String stackTrace;
    private final long timestamp;

    private InstrumentData(String cause, String stackTrace) {
        this.cause = cause;
        this.stackTrace = stackTrace;
        this.timestamp = System.currentTimeMillis() / 1000;
    }

    public String getCause() {
        return cause;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isValid() {
        return stackTrace != null && timestamp > 0;
    }

    public void save() {
        if (isValid()) {
            saved.add(this);
        }
    }

    public static List<InstrumentData> getSaved() {
        return new ArrayList<>(saved);
    }

    public static final class Builder {
        private Builder() {
        }

        public static InstrumentData build(String anrCause, String stackTrace) {
            return new InstrumentData(anrCause, stackTrace);
        }
    }
}
