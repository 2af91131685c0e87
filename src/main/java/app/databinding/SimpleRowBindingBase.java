/*
 * Holds the row's image and text views as public final fields, set once from the subclass
 * constructor's arguments.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleRowBindingBase extends ViewDataBinding {
  public final AppCompatImageView imageView;

  public final AppCompatTextView textView;

  protected SimpleRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }
}
