/*
 * Runs on the handler's executor. Under the handler's lock it reads the cancel listener again and
 * calls onCanceled only if the listener is still set.
 */
package app.tasks;

final class CancelRunnable implements Runnable {
    final CancellationHandler handler;

    CancelRunnable(CancellationHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        synchronized (CancellationHandler.getLock(this.handler)) {
            CancellationHandler handler = this.handler;
            if (CancellationHandler.getListener(handler) != null) {
                CancellationHandler.getListener(handler).onCanceled();
            }
        }
    }
}
