/*
 * Calls the handler's continuation with the task and passes the outcome to the handler's source. A
 * thrown j_2 reports its cause, and any other exception is reported as it is. A returned Task gets
 * the handler registered on it through g, e and a, all using executor m_2.b.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import app.tasks.j_2;
import app.tasks.m_2;

final class ContinuationRunnable implements Runnable {
    final TaskCompletionHandler handler;
    final Task task;

    ContinuationRunnable(TaskCompletionHandler handler, Task task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void run() {
        Task result;

        try {
            result = (Task) TaskCompletionHandler.getContinuation(this.handler).then(this.task);
        } catch (j_2 wrapper) {
            // A j_2 whose cause is an IOException reports that IOException. If the cause is an
            // Error or null, the j_2 itself is reported.
            if (wrapper.getCause() instanceof Exception) {
                TaskCompletionHandler.getSource(this.handler).u((Exception) wrapper.getCause());
            } else {
                TaskCompletionHandler.getSource(this.handler).u(wrapper);
            }
            return;
        } catch (Exception exception) {
            TaskCompletionHandler.getSource(this.handler).u(exception);
            return;
        }

        if (result == null) {
            // A null result fails the source through b rather than being dereferenced.
            this.handler.b(new NullPointerException("Continuation returned null"));
        } else {
            TaskCompletionHandler handler = this.handler;
            Executor executor = m_2.b;
            result.g(executor, handler);
            result.e(executor, this.handler);
            result.a(executor, this.handler);
        }
    }
}
