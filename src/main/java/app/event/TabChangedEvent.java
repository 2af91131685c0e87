package app.event;

/**
 * The home screen's pager moved to the page at this position.
 */
public final class TabChangedEvent {
    private final int position;

    public TabChangedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
