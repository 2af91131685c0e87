package app.event;

/**
 * New community content is available.
 */
public final class NewCommunityEvent {
}
