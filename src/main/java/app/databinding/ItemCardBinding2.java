/*
 * Holds the three views of a card item (a title, the card itself and a content view) as final
 * fields, set once by the constructor after ViewDataBinding is initialized. It has no model slot,
 * so any binding comes from a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View contentView;

  protected ItemCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, CardView cardView, View contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.cardView = cardView;
    this.contentView = contentView;
  }
}
