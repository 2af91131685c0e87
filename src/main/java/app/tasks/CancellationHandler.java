/*
 * c checks under the lock that a listener is still set and then posts a CancelRunnable, which
 * checks again under the same lock. zzc clears the listener, so callbacks after that do nothing.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import app.tasks.I_2;
import app.tasks.e_2;

/**
 * Notifies the cancel listener on the executor when the observed Task was canceled.
 */
final class CancellationHandler implements I_2 {
    private final Object lock = new Object();
    private final Executor executor;
    private e_2 listener;

    public CancellationHandler(Executor executor, e_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static e_2 getListener(CancellationHandler handler) {
        return handler.listener;
    }

    static Object getLock(CancellationHandler handler) {
        return handler.lock;
    }

    @Override
    public final void c(Task task) {
        // Nothing is posted unless task.p() returns true.
        if (task.p()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            // The lock is released before execute, so zzc may clear the listener in between;
            // CancelRunnable's own null check covers that case.
            this.executor.execute(new CancelRunnable(this));
        }
    }

    @Override
    public final void zzc() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }
}
