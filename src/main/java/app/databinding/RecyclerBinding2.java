/*
 * Abstract binding base exposing one RecyclerView as list, with an EventDetailViewModel slot for
 * subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.event.sections.EventDetailViewModel;

public abstract class RecyclerBinding2 extends ViewDataBinding {
  public final RecyclerView list;

  /**
   * No method in this class assigns it.
   */
  protected EventDetailViewModel mViewModel;

  protected RecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }
}
