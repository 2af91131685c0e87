package app.event;

/**
 * Asks the current screen to close.
 */
public final class CloseEvent {
}
