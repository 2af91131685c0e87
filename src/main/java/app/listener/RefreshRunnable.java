package app.listener;

/**
 * A Runnable that a binding hands to a refresh view. Each run is passed back to the binding with
 * the source id given at construction, so one binding can tell its refresh sources apart.
 */
public final class RefreshRunnable implements Runnable {
    private final RefreshCallback listener;
    private final int sourceId;

    public RefreshRunnable(RefreshCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void run() {
        listener.onRefresh(sourceId);
    }

    public interface RefreshCallback {
        void onRefresh(int sourceId);
    }
}
