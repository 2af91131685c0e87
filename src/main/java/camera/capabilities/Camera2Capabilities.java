/*
 * Fills the inherited capability sets and values from the camera2 characteristics of one camera.
 * Facings are gathered from every camera id, and the rest come from the characteristics of
 * cameraId. A missing stream configuration map throws a RuntimeException, and a capture format
 * that is not an output format throws IllegalStateException. Portrait swaps width and height of
 * picture and video sizes. Video sizes are limited by the camcorder profile frame.
 */
package camera.capabilities;

import camera.CameraCapabilities;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.WhiteBalance;

import com.otaliastudios.cameraview.engine.mappers.Camera2Mapper;

import com.otaliastudios.cameraview.internal.CamcorderProfiles;

import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Range;
import android.util.Rational;

import java.util.Set;

/**
 * A capabilities implementation for {@link android.hardware.camera2}.
 */
public class Camera2Capabilities extends CameraCapabilities {

  /**
   * CameraAccessException from the manager calls goes to the caller; captureFormat must be one of
   * the stream map's output formats.
   */
  public Camera2Capabilities(CameraManager manager, String cameraId,
                      boolean portrait,
                      int captureFormat) throws CameraAccessException {
    Camera2Mapper helper = Camera2Mapper.get();
    // These characteristics feed every section except facings, which reads each id from
    // getCameraIdList.
    CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
    // Iterate over all the available camera facings.
    String[] ids = manager.getCameraIdList();
    for (String id : ids) {
      CameraCharacteristics chars = manager.getCameraCharacteristics(id);
      Integer lensFacing = chars.get(CameraCharacteristics.LENS_FACING);
      if (lensFacing != null) {
        Facing facing = helper.unmapFacing(lensFacing);
        if (facing != null) {
          focusModes.add(facing);
        }
      }
    }

    // White balance.
    int[] availableModes = characteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
    for (int mode : availableModes) {
      WhiteBalance whiteBalance = helper.unmapWhiteBalance(mode);
      if (whiteBalance != null) {
        whiteBalanceModes.add(whiteBalance);
      }
    }

    // Flash modes.
    flashModes.add(Flash.OFF); // Always supported.
    Boolean hasFlash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
    // A null flag counts as no flash, so only OFF is listed then.
    if (hasFlash != null && hasFlash) {
      int[] aeAvailableModes = characteristics.get(
          CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
      // Read and filter out the supported flash modes under AE.
      for (int aeMode : aeAvailableModes) {
        // One AE mode can map to several flash values, and all of them are added.
        Set<Flash> aeFlashModes = helper.unmapFlash(aeMode);
        flashModes.addAll(aeFlashModes);
      }
    }

    // Scene modes.
    hdrModes.add(Hdr.OFF); // Always supported.
    // The same array variable is reused for the scene mode list.
    availableModes = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
    for (int mode : availableModes) {
      Hdr hdrMode = helper.unmapHdr(mode);
      if (hdrMode != null) {
        hdrModes.add(hdrMode);
      }
    }

    // Zoom ratios.
    Float maxDigitalZoom = characteristics.get(
        CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
    // Zoom counts as supported only when the maximum digital zoom is above 1.0; a null value
    // leaves zoomSupported unchanged.
    if (maxDigitalZoom != null) {
      zoomSupported = maxDigitalZoom > 1.0f;
    }

    // Focus.
    Integer maxFocusRegionsAf = characteristics.get(
        CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
    Integer maxFocusRegionsAe = characteristics.get(
        CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
    Integer maxFocusRegionsAwb = characteristics.get(
        CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
    // True when any of AF, AE or AWB reports at least one metering region.
    autoFocusSupported = (maxFocusRegionsAf != null
        && maxFocusRegionsAf > 0) || (maxFocusRegionsAe != null
        && maxFocusRegionsAe > 0) || (maxFocusRegionsAwb != null && maxFocusRegionsAwb > 0);

    // Exposure.
    Range<Integer> valueRangeExpo =
        characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
    Rational stepValueExpo = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
    // A missing range or step, or a zero step that would make the division infinite, leaves both
    // exposure fields unchanged.
    if (valueRangeExpo != null && stepValueExpo != null && stepValueExpo.floatValue() != 0f) {
      exposureMinValue = valueRangeExpo.getLower() / stepValueExpo.floatValue();
      exposureMaxValue = valueRangeExpo.getUpper() / stepValueExpo.floatValue();
    }
    exposureCorrectionSupported = exposureMinValue != 0 && exposureMaxValue != 0;

    StreamConfigurationMap streamMap = characteristics.get(
        CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
    // The map is needed for the format check and for every size list below.
    if (streamMap == null) {
      throw new RuntimeException("StreamConfigurationMap is null. Should not happen.");
    }

    // Verify capture format is present.
    boolean supportedCaptureFormat = false;
    // The scan stops at the first match; with no match the constructor throws after the fields
    // above are already set.
    for (int supportedFormat : streamMap.getOutputFormats()) {
      if (supportedFormat == captureFormat) {
        supportedCaptureFormat = true;
        break;
      }
    }
    if (!supportedCaptureFormat) {
      throw new IllegalStateException("Picture format not supported: " + captureFormat);
    }

    // Picture sizes.
    for (android.util.Size size : streamMap.getOutputSizes(captureFormat)) {
      int width = portrait ? size.getHeight() : size.getWidth();
      int height = portrait ? size.getWidth() : size.getHeight();
      filters.add(new Size(width, height));
      audioModes.add(AspectRatio.of(width, height));
    }

    // Video sizes.
    CamcorderProfile profile = CamcorderProfiles.get(cameraId,
        new Size(Integer.MAX_VALUE, Integer.MAX_VALUE));
    Size maxVideoSize = new Size(profile.videoFrameWidth, profile.videoFrameHeight);
    for (android.util.Size size : streamMap.getOutputSizes(MediaRecorder.class)) {
      // The limit is checked on the sizes as reported, before the portrait swap.
      if (size.getWidth() > maxVideoSize.getWidth()
          || size.getHeight() > maxVideoSize.getHeight()) {
        continue;
      }
      int width = portrait ? size.getHeight() : size.getWidth();
      int height = portrait ? size.getWidth() : size.getHeight();
      facings.add(new Size(width, height));
      gridModes.add(AspectRatio.of(width, height));
    }

    // FPS.
    Range<Integer>[] ranges = characteristics.get(
        CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
    // With no ranges reported, both values are 0. Otherwise they hold the lowest lower bound and
    // the highest upper bound, so ranges [15,30] and [30,30] give 15 and 30, in frames per second.
    if (ranges == null) {
      zoomMinValue = 0;
      zoomMaxValue = 0;
    } else {
      zoomMinValue = Float.MAX_VALUE;
      zoomMaxValue = -Float.MAX_VALUE;
      for (Range<Integer> r : ranges) {
        zoomMinValue = Math.min(zoomMinValue, r.getLower());
        zoomMaxValue = Math.max(zoomMaxValue, r.getUpper());
      }
    }

    // JPEG is always added; DNG is added only when the camera reports the RAW capability.
    videoQualities.add(PictureFormat.JPEG); // Always supported.

    // RAW capabilities.
    int[] caps = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
    if (caps != null) {
      for (int cap : caps) {
        if (cap == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_RAW) {
          videoQualities.add(PictureFormat.DNG);
        }
      }
    }

    // YUV_420_888 is always added, then every output format whose bits per pixel are above zero;
    // getBitsPerPixel gives -1 for formats it does not know, so those are skipped.
    pictureSizes.add(ImageFormat.YUV_420_888);

    // Every output format with a known bits-per-pixel value.
    for (int format : streamMap.getOutputFormats()) {
      if (ImageFormat.getBitsPerPixel(format) > 0) {
        pictureSizes.add(format);
      }
    }
  }
}
