/*
 * Exposes the icon, the container and the two text views of an image row as public final fields,
 * assigned once from the subclass constructor. The parameter order must match the subclass's casts
 * from its bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageRowBindingBase extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView iconImage;        @NonNull
  public final RelativeLayout rowContainer;        @NonNull
  public final AppCompatTextView primaryText;        @NonNull
  public final AppCompatTextView secondaryText;
  protected ImageRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView iconImage, RelativeLayout rowContainer
      , AppCompatTextView primaryText, AppCompatTextView secondaryText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.rowContainer = rowContainer;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

}
