package app.event;

/**
 * All notifications were marked read.
 */
public final class UnreadClearedEvent {
}
