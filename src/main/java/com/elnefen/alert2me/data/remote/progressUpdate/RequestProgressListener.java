/*
 * Callback that receives the cumulative number of bytes written so far.
 */
package com.elnefen.alert2me.data.remote.progressUpdate;

/**
 * Progress listener.
 */
public interface RequestProgressListener {

    void onRequestProgress(long bytesWritten);
}
