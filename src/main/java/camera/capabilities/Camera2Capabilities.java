package camera.capabilities;

import camera.CameraCapabilities;

import controls.CameraFacing;
import controls.FlashMode;
import controls.OutputFormat;
import controls.SceneMode;
import controls.WhiteBalanceMode;

import mapping.Camera2Helper;

import video.CamcorderProfiles;

import size.AspectRatios;
import size.Dimension;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Range;
import android.util.Rational;
import android.util.Size;

import java.util.Set;

/**
 * A capabilities implementation for {@link android.hardware.camera2}.
 */
public class Camera2Capabilities extends CameraCapabilities {

  /**
   * Builds the capability sets from the characteristics of cameraId. Facings come from every
   * camera on the device. Throws if the stream map is missing or does not list captureFormat.
   */
  public Camera2Capabilities(CameraManager manager, String cameraId,
                      boolean portrait,
                      int captureFormat) throws CameraAccessException {
    Camera2Helper helper = Camera2Helper.get();
    CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
    // Iterate over all the available camera facings.
    String[] ids = manager.getCameraIdList();
    for (String id : ids) {
      CameraCharacteristics chars = manager.getCameraCharacteristics(id);
      Integer lensFacing = chars.get(CameraCharacteristics.LENS_FACING);
      if (lensFacing != null) {
        CameraFacing facing = helper.facingOf(lensFacing);
        if (facing != null) {
          facings.add(facing);
        }
      }
    }

    // White balance.
    int[] availableModes = characteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
    for (int mode : availableModes) {
      WhiteBalanceMode whiteBalance = helper.whiteBalanceOf(mode);
      if (whiteBalance != null) {
        whiteBalanceModes.add(whiteBalance);
      }
    }

    // Flash modes.
    flashModes.add(FlashMode.OFF); // Always supported.
    Boolean hasFlash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
    // A null FLASH_INFO_AVAILABLE counts as no flash, so only OFF remains.
    if (hasFlash != null && hasFlash) {
      int[] aeAvailableModes = characteristics.get(
          CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
      // Read and filter out the supported flash modes under AE.
      for (int aeMode : aeAvailableModes) {
        // One AE mode can map to several flash modes, so whole sets are merged.
        Set<FlashMode> aeFlashModes = helper.flashModesOf(aeMode);
        flashModes.addAll(aeFlashModes);
      }
    }

    // Scene modes.
    hdrModes.add(SceneMode.OFF); // Always supported.
    // availableModes is reused here; the white balance array is no longer needed.
    availableModes = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
    for (int mode : availableModes) {
      SceneMode hdrMode = helper.sceneModeOf(mode);
      if (hdrMode != null) {
        hdrModes.add(hdrMode);
      }
    }

    // Zoom ratios.
    Float maxDigitalZoom = characteristics.get(
        CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
    // zoomSupported keeps its prior value when the key is absent. A max digital zoom of exactly
    // 1.0 means no zoom, so it needs to be strictly greater.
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
    // True if any one of the AF, AE or AWB region counts is positive; null counts are treated as
    // zero.
    autoFocusSupported = (maxFocusRegionsAf != null
        && maxFocusRegionsAf > 0) || (maxFocusRegionsAe != null
        && maxFocusRegionsAe > 0) || (maxFocusRegionsAwb != null && maxFocusRegionsAwb > 0);

    // Exposure.
    Range<Integer> valueRangeExpo =
        characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
    Rational stepValueExpo = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
    // A zero step is skipped so no division by zero happens; the min and max values then keep
    // their prior values.
    if (valueRangeExpo != null && stepValueExpo != null && stepValueExpo.floatValue() != 0f) {
      exposureMinValue = valueRangeExpo.getLower() / stepValueExpo.floatValue();
      exposureMaxValue = valueRangeExpo.getUpper() / stepValueExpo.floatValue();
    }
    exposureCorrectionSupported = exposureMinValue != 0 && exposureMaxValue != 0;

    StreamConfigurationMap streamMap = characteristics.get(
        CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
    if (streamMap == null) {
      throw new RuntimeException("StreamConfigurationMap is null. Should not happen.");
    }

    // Verify capture format is present.
    boolean supportedCaptureFormat = false;
    // Sizes are only read below for a format the map lists; otherwise construction fails here with
    // the format number in the message.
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
    for (Size size : streamMap.getOutputSizes(captureFormat)) {
      int width = portrait ? size.getHeight() : size.getWidth();
      int height = portrait ? size.getWidth() : size.getHeight();
      filters.add(new Dimension(width, height));
      audioModes.add(AspectRatios.of(width, height));
    }

    // Video sizes.
    CamcorderProfile profile = CamcorderProfiles.getProfileById(cameraId,
        new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    Dimension maxVideoSize = new Dimension(profile.videoFrameWidth, profile.videoFrameHeight);
    // Sizes are compared unswapped, before the portrait swap, against the largest profile frame;
    // larger sizes are dropped.
    for (Size size : streamMap.getOutputSizes(MediaRecorder.class)) {
      if (size.getWidth() > maxVideoSize.getWidth()
          || size.getHeight() > maxVideoSize.getHeight()) {
        continue;
      }
      int width = portrait ? size.getHeight() : size.getWidth();
      int height = portrait ? size.getWidth() : size.getHeight();
      videoSizes.add(new Dimension(width, height));
      gridModes.add(AspectRatios.of(width, height));
    }

    // FPS.
    Range<Integer>[] ranges = characteristics.get(
        CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
    // Without target ranges both zoomMinValue and zoomMaxValue become 0 rather than the sentinel
    // extremes.
    if (ranges == null) {
      zoomMinValue = 0;
      zoomMaxValue = 0;
    } else {
      zoomMinValue = Float.MAX_VALUE;
      zoomMaxValue = -Float.MAX_VALUE;
      for (Range<Integer> r : ranges) {
        // Camera2 ranges are already in frames per second, so unlike Camera1 no division by 1000
        // is done. For example, [15, 30] gives 15 and 30.
        zoomMinValue = Math.min(zoomMinValue, r.getLower());
        zoomMaxValue = Math.max(zoomMaxValue, r.getUpper());
      }
    }

    videoQualities.add(OutputFormat.JPEG); // Always supported.

    // RAW capabilities.
    int[] caps = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
    if (caps != null) {
      for (int cap : caps) {
        // DNG is offered only when the device reports the RAW capability.
        if (cap == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_RAW) {
          videoQualities.add(OutputFormat.DNG);
        }
      }
    }

    pictureSizes.add(ImageFormat.YUV_420_888);

    // Every output format with a known bits-per-pixel value.
    for (int format : streamMap.getOutputFormats()) {
      // getBitsPerPixel returns -1 for formats it does not know, so only formats with a known size
      // per pixel are added.
      if (ImageFormat.getBitsPerPixel(format) > 0) {
        pictureSizes.add(format);
      }
    }
  }
}
