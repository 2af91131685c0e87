/*
 * Receives either a loaded bitmap with its binding model, id and data, or an error.
 */
package app.bitmap.listener;

import android.graphics.Bitmap;

import app.databinding.ProgressSwitchBindingBase;

public interface BitmapCallback {

    void onBitmapLoaded(Bitmap bitmap, ProgressSwitchBindingBase modelBase, String id, String data);

    void onError(Exception e);

}
