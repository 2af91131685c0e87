/*
 * Holds final references to four views of one layout (a button, a FlexboxLayout, an image view and
 * a footer LinearLayout) for a concrete binding to fill in. It declares no variables and adds no
 * binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class BaseFlexBinding extends ViewDataBinding {

  public final AppCompatButton button;
  public final FlexboxLayout chipLayout;
  public final AppCompatImageView icon;
  public final LinearLayout footerLayout;

  /**
   * A subclass resolves the four views and passes them in. The fields are final, so they cannot be
   * replaced after construction.
   */
  protected BaseFlexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, FlexboxLayout chipLayout, AppCompatImageView icon,
      LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.chipLayout = chipLayout;
    this.icon = icon;
    this.footerLayout = footerLayout;
  }

}
