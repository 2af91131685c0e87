package app.event;

/**
 * Watch zones were shown or hidden on the map.
 */
public final class MapVisibilityEvent {
    private final boolean visible;

    public MapVisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
