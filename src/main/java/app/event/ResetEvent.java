package app.event;

/**
 * Asks audio players to reset.
 */
public final class ResetEvent {
}
