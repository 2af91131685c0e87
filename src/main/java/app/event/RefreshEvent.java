package app.event;

/**
 * Asks screens to refresh what they show.
 */
public final class RefreshEvent {
    public static final RefreshEvent INSTANCE = new RefreshEvent();
}
