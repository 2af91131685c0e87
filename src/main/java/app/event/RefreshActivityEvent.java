package app.event;

/**
 * Asks the home screen to restart itself.
 */
public final class RefreshActivityEvent {
}
