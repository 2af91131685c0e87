/*
 * Base binding holding a RecyclerView, an empty-state text beside it and a FeedItem that a
 * subclass stores; it takes the two views in constructor order and binds nothing.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.event.sections.FeedItem;

public abstract class RecyclerBinding extends ViewDataBinding {
  
  // variables
  protected FeedItem viewModel;
  
  // views
  public final RecyclerView list;
  
  public final AppCompatTextView emptyText;
  
  protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, AppCompatTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.emptyText = emptyText;
  }
}
