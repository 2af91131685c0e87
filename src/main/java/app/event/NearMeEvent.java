package app.event;

/**
 * The near-me circle was switched on or off.
 */
public final class NearMeEvent {
    private final boolean visible;

    public NearMeEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
