package app.view;

import android.view.ViewGroup;

import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera settings offered in the take-photo screen's bottom sheet: each lists its values,
 * which of them the camera supports, and applies a chosen value to the camera view.
 */
public enum WheelSetting {
    WIDTH("Width"),
    HEIGHT("Height"),
    FLASH("Flash"),
    FACING("Facing");

    private final String title;

    WheelSetting(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** The values this setting can take on a camera with the given options. */
    public List<Object> getValues(CameraOptions options) {
        List<Object> values = new ArrayList<>();
        switch (this) {
            case WIDTH:
            case HEIGHT:
                values.add(ViewGroup.LayoutParams.MATCH_PARENT);
                values.add(ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case FLASH:
                values.addAll(options != null ? options.getSupportedFlash() : java.util.Arrays.asList(Flash.values()));
                break;
            case FACING:
                values.addAll(options != null ? options.getSupportedFacing() : java.util.Arrays.asList(Facing.values()));
                break;
        }
        return values;
    }

    /** The value currently set on the camera view. */
    public Object getCurrentValue(CameraView view) {
        switch (this) {
            case WIDTH:
                return view.getLayoutParams() != null ? view.getLayoutParams().width : ViewGroup.LayoutParams.MATCH_PARENT;
            case HEIGHT:
                return view.getLayoutParams() != null ? view.getLayoutParams().height : ViewGroup.LayoutParams.MATCH_PARENT;
            case FLASH:
                return view.getFlash();
            default:
                return view.getFacing();
        }
    }

    /** Applies the value to the camera view. */
    public void applyTo(CameraView view, Object value) {
        switch (this) {
            case WIDTH: {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = (Integer) value;
                view.setLayoutParams(params);
                break;
            }
            case HEIGHT: {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (Integer) value;
                view.setLayoutParams(params);
                break;
            }
            case FLASH:
                view.setFlash((Flash) value);
                break;
            case FACING:
                view.setFacing((Facing) value);
                break;
        }
    }

    /** A readable name for a value. */
    public String nameOf(Object value) {
        if (this == WIDTH || this == HEIGHT) {
            return ((Integer) value) == ViewGroup.LayoutParams.WRAP_CONTENT ? "Wrap content" : "Match parent";
        }
        return String.valueOf(value);
    }
}
