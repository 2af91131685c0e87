/*
 * Holds the six views of a panel (a submit button, an icon and four text views) together with a
 * ContentViewModel slot, and leaves the binding logic that ViewDataBinding declares abstract to a
 * concrete subclass. The constructor passes the binding component, root and local field count to
 * ViewDataBinding, then stores each view once in its final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.content.ContentViewModel;

public abstract class ButtonPanelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView valueView;

  @NonNull
  public final AppCompatTextView footerView;

  /**
   * Protected model slot that nothing in this class assigns, so it stays null until a subclass
   * stores a model in it.
   */
  protected ContentViewModel mViewModel;

  /**
   * The four text views share one type, so swapping two of these arguments still compiles but
   * wires each field to the wrong view.
   */
  protected ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton, AppCompatImageView iconView, AppCompatTextView titleView,
      AppCompatTextView subtitleView, AppCompatTextView valueView, AppCompatTextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.footerView = footerView;
  }
}
