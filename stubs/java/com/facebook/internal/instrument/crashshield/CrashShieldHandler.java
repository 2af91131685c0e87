// Stand-in for com.facebook:facebook-core's CrashShieldHandler: the real one also reports to
// Facebook's servers. Only the members the app calls: an object that threw is remembered as
// crashing, and asks whether it is.
package com.facebook.internal.instrument.crashshield;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashShieldHandler {
    private static final Set<Object> crashingObjects = Collections.newSetFromMap(new WeakHashMap<>());

    private CrashShieldHandler() {
    }

    public static synchronized void handleThrowable(Throwable e, Object o) {
        crashingObjects.add(o);
    }

    public static synchronized boolean isObjectCrashing(Object o) {
        return crashingObjects.contains(o);
    }
}
