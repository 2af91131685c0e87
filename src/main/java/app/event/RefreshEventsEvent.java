package app.event;

/**
 * Asks event lists to reload.
 */
public final class RefreshEventsEvent {
}
