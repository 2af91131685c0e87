package app.event;

/**
 * The user's regions changed.
 */
public final class RegionChangedEvent {
}
