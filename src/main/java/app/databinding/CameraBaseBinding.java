/*
 * Keeps references to the views of a photo-capture screen: a CameraView with flash, switch-camera,
 * close and capture image buttons, a preview card, an overlay of text labels, a scroll container,
 * a wheel layout and an included toolbar binding. The fields are final and set once in the
 * constructor, so a subclass must pass every view in. The TakePhotoViewModel field is left for
 * subclasses to set and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;
import com.elnefen.alert2me.customview.CustomWheelLayout;
import com.elnefen.alert2me.ui.reports.takephoto.TakePhotoViewModel;

abstract public class CameraBaseBinding extends ViewDataBinding {
  public final AppCompatImageView flashButton;

  public final AppCompatImageView switchCameraButton;

  public final AppCompatImageView closeButton;

  public final AppCompatImageView captureButton;

  /**
   * The CameraView is exposed directly, so callers work with it through this field rather than
   * looking it up.
   */
  public final CameraView cameraView;

  public final CardView cardPreview;

  public final FrameLayout frameContainer;

  /**
   * An included layout's own binding object; its views are reached through its fields rather than
   * through this class.
   */
  public final TwoButtonBinding toolbarInclude;

  public final AppCompatTextView titleText;

  public final NestedScrollView scrollContainer;

  public final RelativeLayout overlayLayout;

  public final AppCompatTextView labelTop;

  public final AppCompatTextView labelBottom;

  public final AppCompatTextView labelCounter;

  public final AppCompatTextView labelHint;

  public final CustomWheelLayout wheelLayout;

  /**
   * Null until a subclass sets it; this class never reads it, so any binding logic based on it
   * belongs to the subclass.
   */
  protected TakePhotoViewModel mTakePhotoViewModel;

  protected CameraBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView flashButton, AppCompatImageView switchCameraButton,
      AppCompatImageView closeButton, AppCompatImageView captureButton,
      CameraView cameraView, CardView cardPreview, FrameLayout frameContainer,
      TwoButtonBinding toolbarInclude, AppCompatTextView titleText,
      NestedScrollView scrollContainer, RelativeLayout overlayLayout, AppCompatTextView labelTop,
      AppCompatTextView labelBottom, AppCompatTextView labelCounter, AppCompatTextView labelHint,
      CustomWheelLayout wheelLayout) {
    // The parent constructor runs first with the root and the count of observable slots; only then
    // are the sixteen view fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.flashButton = flashButton;
    this.switchCameraButton = switchCameraButton;
    this.closeButton = closeButton;
    this.captureButton = captureButton;
    this.cameraView = cameraView;
    this.cardPreview = cardPreview;
    this.frameContainer = frameContainer;
    this.toolbarInclude = toolbarInclude;
    this.titleText = titleText;
    this.scrollContainer = scrollContainer;
    this.overlayLayout = overlayLayout;
    this.labelTop = labelTop;
    this.labelBottom = labelBottom;
    this.labelCounter = labelCounter;
    this.labelHint = labelHint;
    this.wheelLayout = wheelLayout;
  }
}
