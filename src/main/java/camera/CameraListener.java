/*
 * Abstract base for camera event callbacks, where subclasses override only the events they need.
 */
package camera;

import android.graphics.PointF;

/**
 * Receives callbacks about camera events. Every callback but
 * {@link #onFrameAvailable} does nothing unless overridden.
 */
public abstract class CameraListener {

    public void onFocusStart(PointF point) {}

    public void onFocusEnd(boolean successful, PointF point) {}

    public void onCameraOpened() {}

    /**
     * The exception carries an int reason, and isRecoverable is true for reasons 1, 2 and 3.
     */
    public void onCameraError(CameraException exception) {}

    /**
     * Receives the capabilities: supported option values, zoom and exposure bounds, and which
     * gestures are available.
     */
    public void onCameraOptions(CameraCapabilities cameraOptions) {}

    public void onZoomChanged(float newValue, float[] bounds, PointF[] fingers) {}

    public void onExposureCorrectionChanged(float newValue, float[] bounds,
                                            PointF[] fingers) {}

    public void onPictureTaken(com.otaliastudios.cameraview.PictureResult result) {}

    public void onVideoTaken() {}

    public void onVideoRecordingStart() {}

    /**
     * This is the only abstract method, so every concrete listener must implement it.
     */
    public abstract void onFrameAvailable(com.otaliastudios.cameraview.VideoResult result);

    public void onOrientationChanged(int orientation) {}

    public void onCameraClosed() {}
}
