/*
 * Holds typed handles to a header's two icons and two text views plus a ButtonStateModel slot. The
 * constructor stores the handles after passing the binding component, root and observed-field
 * count to ViewDataBinding. Concrete subclasses decide how setItemModel stores and applies a
 * model, including null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.view.ButtonStateModel;

public abstract class ItemHeaderBinding extends ViewDataBinding {
  public final AppCompatImageView iconLeft;

  public final AppCompatImageView iconRight;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView titleText;

  protected ButtonStateModel itemModel;

  protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconLeft, AppCompatImageView iconRight, AppCompatTextView titleText,
      AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Each concrete subclass defines how the given model, or null, reaches itemModel and the views.
   */
  public abstract void setItemModel(@Nullable ButtonStateModel itemModel);
}
