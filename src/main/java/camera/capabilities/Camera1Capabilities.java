/*
 * Fills the inherited capability sets and values from a legacy Camera.Parameters. Facings come
 * from every camera on the device, and the other modes come from the given parameters. Each mode
 * is kept only when the mapper returns a non-null value. Picture and video sizes have width and
 * height swapped in portrait, and video sizes larger than the camcorder profile frame are left
 * out.
 */
package camera.capabilities;

import camera.CameraCapabilities;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.WhiteBalance;

import com.otaliastudios.cameraview.engine.mappers.Camera1Mapper;

import com.otaliastudios.cameraview.internal.CamcorderProfiles;

import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;

import java.util.List;

/**
 * A capabilities implementation for {@link android.hardware.Camera}.
 */
public class Camera1Capabilities extends CameraCapabilities {

  /**
   * p holds the parameters of the open camera, videoQuality picks the camcorder profile, and
   * portrait swaps each size's width and height.
   */
  public Camera1Capabilities(Camera.Parameters p, int videoQuality, boolean portrait) {
    Camera1Mapper helper = Camera1Mapper.get();
    // One CameraInfo is reused; getCameraInfo overwrites it for each index.
    Camera.CameraInfo info = new Camera.CameraInfo();
    int numberOfCameras = Camera.getNumberOfCameras();
    // Facings of all cameras.
    for (int i = 0; i < numberOfCameras; i++) {
      Camera.getCameraInfo(i, info);
      Facing facing = helper.unmapFacing(info.facing);
      if (facing != null) {
        focusModes.add(facing);
      }
    }

    // White balance.
    List<String> whiteBalances = p.getSupportedWhiteBalance();
    // A null list adds no white balance modes.
    if (whiteBalances != null) {
      for (String s : whiteBalances) {
        WhiteBalance whiteBalance = helper.unmapWhiteBalance(s);
        if (whiteBalance != null) {
          whiteBalanceModes.add(whiteBalance);
        }
      }
    }

    // Flash modes.
    flashModes.add(Flash.OFF); // Always supported.
    List<String> supportedFlashModes = p.getSupportedFlashModes();
    if (supportedFlashModes != null) {
      for (String s : supportedFlashModes) {
        Flash flashMode = helper.unmapFlash(s);
        if (flashMode != null) {
          flashModes.add(flashMode);
        }
      }
    }

    // Scene modes.
    hdrModes.add(Hdr.OFF); // Always supported.
    List<String> sceneModes = p.getSupportedSceneModes();
    if (sceneModes != null) {
      for (String s : sceneModes) {
        Hdr sceneMode = helper.unmapHdr(s);
        if (sceneMode != null) {
          hdrModes.add(sceneMode);
        }
      }
    }

    // Zoom ratios.
    zoomSupported = p.isZoomSupported();

    // Focus.
    autoFocusSupported = p.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO);

    // Exposure.
    exposureCorrectionSupported =
        (p.getMinExposureCompensation() != 0 || p.getMaxExposureCompensation() != 0);
    // Both exposure bounds are compensation indexes times the step; for example, min -12, max 12
    // and step 1/6 give -2.0 and 2.0.
    float step = p.getExposureCompensationStep();
    exposureMinValue = p.getMinExposureCompensation() * step;
    exposureMaxValue = p.getMaxExposureCompensation() * step;

    // Picture sizes.
    for (Camera.Size size : p.getSupportedPictureSizes()) {
      // In portrait a 4000x3000 size is stored as 3000x4000, with the aspect ratio 3:4.
      int width = portrait ? size.height : size.width;
      int height = portrait ? size.width : size.height;
      filters.add(new Size(width, height));
      audioModes.add(AspectRatio.of(width, height));
    }

    // Video sizes.
    CamcorderProfile profile = CamcorderProfiles.get(videoQuality,
        new Size(Integer.MAX_VALUE, Integer.MAX_VALUE));
    Size maxVideoSize = new Size(profile.videoFrameWidth, profile.videoFrameHeight);

    List<Camera.Size> videoSizes = p.getSupportedVideoSizes();
    // getSupportedVideoSizes() can return null; the preview sizes are used then.
    if (videoSizes != null) {
      for (Camera.Size videoSize : videoSizes) {
        // The limit is checked on the sizes as reported, before the portrait swap.
        if (videoSize.width > maxVideoSize.getWidth()
            || videoSize.height > maxVideoSize.getHeight()) {
          continue;
        }
        int width = portrait ? videoSize.height : videoSize.width;
        int height = portrait ? videoSize.width : videoSize.height;
        facings.add(new Size(width, height));
        gridModes.add(AspectRatio.of(width, height));
      }
    } else {
      // Preview sizes go through the same limit check and swap when the video size list is null.
      for (Camera.Size previewSize : p.getSupportedPreviewSizes()) {
        if (previewSize.width > maxVideoSize.getWidth()
            || previewSize.height > maxVideoSize.getHeight()) {
          continue;
        }
        int width = portrait ? previewSize.height : previewSize.width;
        int height = portrait ? previewSize.width : previewSize.height;
        facings.add(new Size(width, height));
        gridModes.add(AspectRatio.of(width, height));
      }
    }

    // FPS.
    zoomMinValue = Float.MAX_VALUE;
    zoomMaxValue = -Float.MAX_VALUE;
    for (int[] fps : p.getSupportedPreviewFpsRange()) {
      float min = fps[0] / 1000f;
      float max = fps[1] / 1000f;
      zoomMinValue = Math.min(zoomMinValue, min);
      zoomMaxValue = Math.max(zoomMaxValue, max);
    }
    // JPEG and NV21 are added no matter what the device reports.
    videoQualities.add(PictureFormat.JPEG); // Always supported.
    pictureSizes.add(ImageFormat.NV21);
  }
}
