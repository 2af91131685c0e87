package app.event;

/**
 * Asks the current screen to go back.
 */
public final class BackEvent {
}
