/*
 * Holds the icon, switch, label and container of one switch row. It declares no bound variable, so
 * callers read and set these views through the public final fields that the protected constructor
 * fills once from views a subclass has found.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final LinearLayout container;

  protected SwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, SwitchCompat toggle, AppCompatTextView text, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.toggle = toggle;
    this.text = text;
    this.container = container;
  }
}
