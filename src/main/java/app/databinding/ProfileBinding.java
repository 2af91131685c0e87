/*
 * Exposes the views of a profile screen, among them a button, a checkbox, two frames, a circular
 * avatar, four text views, a divider and a pager, together with two nested bindings. The views
 * inside those nested layouts are reached through headerBinding and includedBinding, not directly.
 * A ReviewReportViewModel slot is declared for subclasses, while this class only stores
 * references.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.report3.ReviewReportViewModel;

public abstract class ProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final com.mikhaellopez.circularimageview.CircularImageView avatarImage;

  /**
   * This is a binding object, not a View; the views of its layout are reached through its own
   * fields.
   */
  @NonNull
  public final ItemHeaderBinding headerBinding;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout buttonRow;

  /**
   * A nested ListItemBinding2, whose iconView, labelView, valueView and hintView are reached
   * through this field.
   */
  @NonNull
  public final ListItemBinding2 includedBinding;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView counterText;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager pager;

  /**
   * Protected and never assigned here, so it stays null until a subclass stores a model in it.
   */
  protected ReviewReportViewModel mViewModel;

  /**
   * Stores the sixteen references in parameter order after the base constructor runs. Swapping two
   * arguments of the same type, such as the four text views or the two frames, still compiles but
   * binds the wrong views.
   */
  protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, AppCompatCheckBox checkBox, FrameLayout frameTop,
      FrameLayout frameBottom, com.mikhaellopez.circularimageview.CircularImageView avatarImage,
      ItemHeaderBinding headerBinding, RelativeLayout rootLayout, LinearLayout buttonRow,
      ListItemBinding2 includedBinding, RelativeLayout bottomLayout, AppCompatTextView nameText,
      AppCompatTextView subtitleText, AppCompatTextView captionText,
      AppCompatTextView counterText, View divider, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.checkBox = checkBox;
    this.frameTop = frameTop;
    this.frameBottom = frameBottom;
    this.avatarImage = avatarImage;
    this.headerBinding = headerBinding;
    this.rootLayout = rootLayout;
    this.buttonRow = buttonRow;
    this.includedBinding = includedBinding;
    this.bottomLayout = bottomLayout;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.counterText = counterText;
    this.divider = divider;
    this.pager = pager;
  }
}
