package app.event;

/**
 * A picture was chosen or edited; null when there is none.
 */
public final class ImageSelectedEvent {
    private final android.net.Uri uri;

    public ImageSelectedEvent(android.net.Uri uri) {
        this.uri = uri;
    }

    public android.net.Uri getUri() {
        return uri;
    }
}
