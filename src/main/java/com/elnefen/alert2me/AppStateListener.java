/*
 * Callback contract for pausing and resuming updates as the app changes state.
 */
package com.elnefen.alert2me;

public interface AppStateListener {
    void pauseUpdates();
    void resumeUpdates();
}
