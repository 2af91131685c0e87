/*
 * Holds typed, non-null references to the views of a detail screen layout, together with the
 * HomeViewModel variable bound to them. A concrete subclass finds each view and passes it to the
 * protected constructor, which stores it once in a final field. Callers then read these fields
 * directly instead of searching the view tree. The header section is exposed as its own
 * ItemHeaderBinding rather than as a single view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.main.HomeViewModel;

/**
 * Abstract, so an instance always comes from a subclass that supplies every view, the model setter
 * and the rebinding logic.
 */
public abstract class DetailContentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatCheckBox agreeCheckBox;

  @NonNull
  public final CardView card;

  /**
   * This is a nested binding object, not a view: the included header keeps its own views and
   * fields, which are reached through this reference.
   */
  @NonNull
  public final ItemHeaderBinding headerBinding;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView discountText;

  @NonNull
  public final AppCompatTextView totalText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView phoneText;

  @NonNull
  public final AppCompatTextView emailText;

  @NonNull
  public final AppCompatTextView noteText;

  /** The row holding the legend checkbox, shown only when the screen opens on home. */
  @NonNull
  public final LinearLayout legendContainer;

  @Bindable
  protected HomeViewModel viewModel;

  protected DetailContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton confirmButton, AppCompatCheckBox agreeCheckBox, CardView card,
      ItemHeaderBinding headerBinding, LinearLayout firstRow, LinearLayout secondRow,
      LinearLayout thirdRow, NestedScrollView scrollView, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView valueText, AppCompatTextView priceText,
      AppCompatTextView discountText, AppCompatTextView totalText, AppCompatTextView dateText,
      AppCompatTextView timeText, AppCompatTextView addressText, AppCompatTextView phoneText,
      AppCompatTextView emailText, AppCompatTextView noteText, LinearLayout legendContainer) {
    // The base class receives the binding component, the root view and the number of observables
    // the subclass tracks. The view fields are filled only after that call returns, and each field
    // is final, so it keeps the view passed here for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.agreeCheckBox = agreeCheckBox;
    this.card = card;
    this.headerBinding = headerBinding;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.priceText = priceText;
    this.discountText = discountText;
    this.totalText = totalText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.noteText = noteText;
    this.legendContainer = legendContainer;
  }
}
