package app.event;

/**
 * A new profile picture was chosen.
 */
public final class EmptyEvent {
    private final android.graphics.Bitmap bitmap;

    public EmptyEvent(android.graphics.Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public android.graphics.Bitmap getBitmap() {
        return bitmap;
    }
}
