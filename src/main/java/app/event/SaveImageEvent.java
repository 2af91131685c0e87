package app.event;

/**
 * An edited photo was saved, for the media at position.
 */
public final class SaveImageEvent {
    private final android.net.Uri uri;
    private final int position;

    public SaveImageEvent(android.net.Uri uri, int position) {
        this.uri = uri;
        this.position = position;
    }

    public android.net.Uri getUri() {
        return uri;
    }

    public int getPosition() {
        return position;
    }
}
