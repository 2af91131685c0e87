package views;

import camera.Styleable;

import android.content.res.TypedArray;

public class CameraViewAttributes {

    public AutoFocusMarker getAutoFocusMarker() {
        return null;
    }

    /**
     * The marker class name is optional. The class is instantiated through its no-arg constructor,
     * and any failure is ignored.
     */
    public CameraViewAttributes(TypedArray attributes) {
        String markerClassName = attributes.getString(Styleable.CameraView_cameraAutoFocusMarker);
        if (markerClassName != null) {
            try {
                android.support.v4.media.session.b_2.a(Class.forName(markerClassName).newInstance());
            } catch (Exception e) {
                // a marker class that cannot be instantiated is ignored
            }
        }
    }
}
