// Stand-in for com.facebook:facebook-core's InstrumentUtility. Only the members the app calls:
// a thread's stack trace as text, and whether the thread is running Facebook SDK code.
package com.facebook.internal.instrument;

public final class InstrumentUtility {
    private InstrumentUtility() {
    }

    public static String getStackTrace(Thread thread) {
        StackTraceElement[] elements = thread.getStackTrace();
        if (elements.length == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (StackTraceElement element : elements) {
            builder.append(element.toString()).append('\n');
        }
        return builder.toString();
    }

    public static boolean isSDKRelatedThread(Thread thread) {
        if (thread == null) {
            return false;
        }
        for (StackTraceElement element : thread.getStackTrace()) {
            if (element.getClassName().startsWith("com.facebook")) {
                return true;
            }
        }
        return false;
    }
}
