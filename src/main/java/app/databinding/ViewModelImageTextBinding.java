/*
 * Base binding for an icon with a title and a subtitle text, plus a FeedItem field that subclasses
 * such as ImageTextsBinding store; the three views are taken in constructor order and kept as
 * final fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.event.sections.FeedItem;

public abstract class ViewModelImageTextBinding extends ViewDataBinding {
  
  // variables
  protected FeedItem viewModel;
  
  // views
  public final AppCompatImageView icon;
  
  public final AppCompatTextView title;
  
  public final AppCompatTextView subtitleText;
  
  protected ViewModelImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView title, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitleText = subtitleText;
  }
}
