package app.event;

/**
 * The event filters changed.
 */
public final class FilterEvent {
}
