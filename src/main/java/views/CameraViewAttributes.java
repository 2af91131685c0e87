/*
 * Reads the auto-focus marker class name from the CameraView attributes and creates an instance by
 * reflection through its no-argument constructor.
 */
package views;

import com.otaliastudios.cameraview.R;
import com.otaliastudios.cameraview.markers.AutoFocusMarker;

import android.content.res.TypedArray;

public class CameraViewAttributes {

    private AutoFocusMarker autoFocusMarker;

    public AutoFocusMarker getAutoFocusMarker() {
        return autoFocusMarker;
    }

    public CameraViewAttributes(TypedArray attributes) {
        String markerClassName = attributes.getString(R.styleable.CameraView_cameraAutoFocusMarker);
        if (markerClassName != null) {
            try {
                // A missing class, no public no-argument constructor, or a class that is not an
                // AutoFocusMarker each leave the marker null.
                autoFocusMarker = (AutoFocusMarker) Class.forName(markerClassName).newInstance();
            } catch (Exception e) {
                // a marker class that cannot be instantiated is ignored
            }
        }
    }
}
