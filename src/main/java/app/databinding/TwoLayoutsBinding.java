/*
 * Base binding for a layout with two linear sections and three texts, holding the ActionsViewModel
 * that a subclass sets and reads. ActionsBinding fills the five fields in constructor order and
 * drives header visibility and the title and subtitle clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import actions.ActionsViewModel;

public abstract class TwoLayoutsBinding extends ViewDataBinding {
  
  // variables
  protected ActionsViewModel viewModel;
  
  // views
  public final LinearLayout header;
  
  public final LinearLayout body;
  
  public final AppCompatTextView title;
  
  public final AppCompatTextView subtitleText;
  
  public final AppCompatTextView footerText;
  
  protected TwoLayoutsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout header, LinearLayout body, AppCompatTextView title,
      AppCompatTextView subtitleText, AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.body = body;
    this.title = title;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }
}
