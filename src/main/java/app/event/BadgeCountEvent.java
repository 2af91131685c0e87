package app.event;

/**
 * The unread badge count changed.
 */
public final class BadgeCountEvent {
}
