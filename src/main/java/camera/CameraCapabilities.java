package camera;

import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.AudioCodec;
import com.otaliastudios.cameraview.controls.Control;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Grid;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.WhiteBalance;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.controls.VideoCodec;
import com.otaliastudios.cameraview.controls.Flash;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Describes what a camera supports: option values, zoom and exposure bounds and controls.
 */
public abstract class CameraCapabilities {

    /**
     * Subclasses fill these sets. The initial capacities are only sizing hints.
     */
    protected Set<Flash> flashModes = new HashSet<>(5);
    protected Set<Facing> focusModes = new HashSet<>(2);
    protected Set<WhiteBalance> whiteBalanceModes = new HashSet<>(4);
    protected Set<Hdr> hdrModes = new HashSet<>(2);
    protected Set filters = new HashSet<>(15);
    protected Set facings = new HashSet<>(5);
    protected Set audioModes = new HashSet<>(4);
    protected Set gridModes = new HashSet<>(3);
    protected Set<PictureFormat> videoQualities = new HashSet<>(2);
    protected Set pictureSizes = new HashSet<>(2);

    /**
     * These stay 0 or false unless a subclass assigns them.
     */
    protected float exposureMaxValue;
    protected float exposureMinValue;
    protected boolean exposureCorrectionSupported;

    protected float zoomMaxValue;
    protected float zoomMinValue;
    protected boolean zoomSupported;
    protected boolean autoFocusSupported;

    protected CameraCapabilities() {
    }

    public final float getExposureMaxValue() {
        return exposureMaxValue;
    }

    public final float getExposureMinValue() {
        return exposureMinValue;
    }

    public final float getZoomMaxValue() {
        return zoomMaxValue;
    }

    public final float getZoomMinValue() {
        return zoomMinValue;
    }

    /**
     * Returns the supported values for one of the option classes.
     *
     * @param control the class of the option of interest
     * @param <T> type of the option
     * @return the supported values for that option, or an empty list
     */
    @SuppressWarnings("unchecked")
    public final <T> Collection<T> getSupportedValues(Class<T> control) {
        // Classes answered with values() report every constant as supported whatever the device
        // offers. Set-backed classes report only what a subclass added.
        if (control.equals(Audio.class)) {
            return (Collection<T>) Arrays.asList(Audio.values());
        } else if (control.equals(Facing.class)) {
            return (Collection<T>) getSupportedFocusModes();
        } else if (control.equals(WhiteBalance.class)) {
            return (Collection<T>) getSupportedWhiteBalanceModes();
        } else if (control.equals(Grid.class)) {
            return (Collection<T>) Arrays.asList(Grid.values());
        } else if (control.equals(Hdr.class)) {
            return (Collection<T>) getSupportedHdrModes();
        } else if (control.equals(Mode.class)) {
            return (Collection<T>) Arrays.asList(Mode.values());
        } else if (control.equals(VideoCodec.class)) {
            return (Collection<T>) Arrays.asList(VideoCodec.values());
        } else if (control.equals(AudioCodec.class)) {
            return (Collection<T>) Arrays.asList(AudioCodec.values());
        } else if (control.equals(Flash.class)) {
            return (Collection<T>) getSupportedFlashModes();
        } else if (control.equals(Engine.class)) {
            return (Collection<T>) Arrays.asList(Engine.values());
        } else if (control.equals(Preview.class)) {
            return (Collection<T>) Arrays.asList(Preview.values());
        } else if (control.equals(PictureFormat.class)) {
            return (Collection<T>) getSupportedVideoQualities();
        }
        // Any other class gets an immutable empty list, so supports() returns false for its
        // values.
        return Collections.emptyList();
    }

    /**
     * @return unmodifiable focus mode values
     */
    public final Collection<Facing> getSupportedFocusModes() {
        // This is a read-only view, not a copy, so later changes to the set by a subclass show
        // through.
        return Collections.unmodifiableSet(focusModes);
    }

    /**
     * @return unmodifiable white balance values
     */
    public final Collection<WhiteBalance> getSupportedWhiteBalanceModes() {
        return Collections.unmodifiableSet(whiteBalanceModes);
    }

    /**
     * @return unmodifiable hdr mode Collection
     */
    public final Collection<Hdr> getSupportedHdrModes() {
        return Collections.unmodifiableSet(hdrModes);
    }

    /**
     * @return unmodifiable videoQuality Collection
     */
    public final Collection<PictureFormat> getSupportedVideoQualities() {
        return Collections.unmodifiableSet(videoQualities);
    }

    /**
     * @return unmodifiable effects Collection
     */
    public final Collection getSupportedFilters() {
        return Collections.unmodifiableSet(filters);
    }

    /**
     * @return unmodifiable facings collection
     */
    public final Collection getSupportedFacings() {
        return Collections.unmodifiableSet(facings);
    }

    /**
     * @return unmodifiable flash mode collection
     */
    public final Collection<Flash> getSupportedFlashModes() {
        return Collections.unmodifiableSet(flashModes);
    }

    /**
     * @return true if autofocus is supported
     */
    public final boolean isAutoFocusSupported() {
        return autoFocusSupported;
    }

    /**
     * @return true if exposure correction is supported
     */
    public final boolean isExposureCorrectionSupported() {
        return exposureCorrectionSupported;
    }

    /**
     * @return true if zoom is supported
     */
    public final boolean isZoomSupported() {
        return zoomSupported;
    }

    /**
     * Returns true if the given value is among the supported values of its class.
     *
     * @param feature a camera option value
     * @return true if supported
     */
    public final boolean supports(Control feature) {
        // feature must not be null, because getClass() on null throws NullPointerException. Lookup
        // goes by the runtime class of the value.
        Class feature1 = feature.getClass();
        return getSupportedValues(feature1).contains(feature);
    }

    /**
     * Returns true if a given control is supported.
     *
     * @param control the control to check
     * @return true if the control is supported
     */
    public final boolean isControlSupported(GestureAction control) {
        // A null control throws NullPointerException from the switch.
        switch (control) {
            case AUTO_FOCUS: return isAutoFocusSupported();
            case EXPOSURE_CORRECTION: return isExposureCorrectionSupported();
            case ZOOM: return isZoomSupported();
            // These controls are always reported as supported, with no capability check.
            case TAKE_PICTURE:
            case FILTER_CONTROL_1:
            case FILTER_CONTROL_2:
            case NONE: return true;
        }
        // Reached only for constants not listed above.
        return false;
    }
}
