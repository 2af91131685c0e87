package app.event;

/**
 * Asks audio players to pause.
 */
public final class PlaybackEvent {
}
