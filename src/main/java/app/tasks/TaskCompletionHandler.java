/*
 * Links one Task to the next. c posts a ContinuationRunnable on the executor; that runnable calls
 * the continuation and registers this handler on the Task it returns. The returned Task's
 * callbacks then reach a, b and onCanceled, which forward a value to source.v, an exception to
 * source.u and a cancellation to source.w.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import app.tasks.I_2;
import app.tasks.O_2;
import app.tasks.c_2;
import app.tasks.e_2;
import app.tasks.g_2;
import app.tasks.h_2;

final class TaskCompletionHandler implements h_2, g_2, e_2, I_2 {
    private final Executor executor;
    private final c_2 continuation;
    private final O_2 source;

    public TaskCompletionHandler(Executor executor, c_2 continuation, O_2 source) {
        this.executor = executor;
        this.continuation = continuation;
        this.source = source;
    }

    static c_2 getContinuation(TaskCompletionHandler handler) {
        return handler.continuation;
    }

    static O_2 getSource(TaskCompletionHandler handler) {
        return handler.source;
    }

    @Override
    public final void a(Object o) {
        this.source.v(o);
    }

    @Override
    public final void b(Exception e) {
        this.source.u(e);
    }

    @Override
    public final void c(Task task) {
        ContinuationRunnable runnable = new ContinuationRunnable(this, task);
        this.executor.execute(runnable);
    }

    @Override
    public final void onCanceled() {
        this.source.w();
    }

    /**
     * Any call fails with UnsupportedOperationException, unlike CancellationHandler's zzc, which
     * clears its listener.
     */
    @Override
    public final void zzc() {
        throw new UnsupportedOperationException();
    }
}
