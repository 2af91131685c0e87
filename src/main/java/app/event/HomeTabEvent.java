package app.event;

/**
 * Asks the home screen to go back to its first page.
 */
public final class HomeTabEvent {
}
