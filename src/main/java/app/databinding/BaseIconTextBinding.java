/*
 * Holds one image view and two text views of an icon, title and subtitle layout. A subclass
 * constructor passes them in ready-made, and this class keeps no variables or dirty state.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseIconTextBinding extends ViewDataBinding {

  public final AppCompatImageView iconView;
  public final AppCompatTextView titleView;
  public final AppCompatTextView subtitleView;

  protected BaseIconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, AppCompatTextView titleView, AppCompatTextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

}
