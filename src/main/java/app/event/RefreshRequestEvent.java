package app.event;

/**
 * Asks the community screens to reload.
 */
public final class RefreshRequestEvent {
}
