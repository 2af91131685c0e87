/*
 * Forwards the activity's start and stop events to an AppStateListener: every stop pauses updates,
 * and a start resumes them only once an earlier stop has happened.
 */
package com.elnefen.alert2me;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class MainActivityLifecycle implements LifecycleObserver {
    private final AppStateListener listener;
    // Set once the app has gone to the background at least once
    private boolean inBackground;

    public MainActivityLifecycle(AppStateListener listener) {
        this.listener = listener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onForeground() {
        // The first start skips resuming because nothing has been paused yet.
        if (inBackground) {
            listener.resumeUpdates();
        }
        System.out.println("Entered Foreground");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onBackground() {
        listener.pauseUpdates();
        // This flag is never cleared, so every later start resumes updates.
        inBackground = true;
        System.out.println("Entered Background");
    }
}
