package camera;

import android.graphics.Bitmap;

/**
 * Receives a {@link Bitmap}.
 */
public interface BitmapCallback {

    /**
     * The only abstract method, so a lambda can implement this callback.
     */
    void onCapture(Bitmap bitmap);

}
