/*
 * Holds the views of a list screen with a protected SoundViewModel slot: an included header
 * binding, a LinearLayout container, a RecyclerView and a text view named emptyText.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import alert.sound.SoundViewModel;

public abstract class BaseRecyclerBinding extends ViewDataBinding {

  // variables
  protected SoundViewModel mViewModel;
  /**
   * actionBar is itself a binding object (ItemHeaderBinding), not a view, so its own views are
   * reached through it.
   */
  public final ItemHeaderBinding actionBar;
  public final LinearLayout container;
  public final RecyclerView recyclerView;
  public final AppCompatTextView emptyText;

  protected BaseRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemHeaderBinding actionBar, LinearLayout container, RecyclerView recyclerView,
      AppCompatTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.container = container;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

}
