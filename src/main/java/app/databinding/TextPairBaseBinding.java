/*
 * Abstract base that keeps two text views and a protected feed item slot for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.event.sections.FeedItem;

public abstract class TextPairBaseBinding extends ViewDataBinding {
  public final AppCompatTextView primaryText;
  protected FeedItem item;
  public final AppCompatTextView secondaryText;

  /**
   * The first text parameter becomes secondaryText and the second becomes primaryText.
   */
  protected TextPairBaseBinding(Object paramObject, View paramView, int paramInt, AppCompatTextView paramAppCompatTextView1, AppCompatTextView paramAppCompatTextView2) {
    super(paramObject, paramView, paramInt);
    this.primaryText = paramAppCompatTextView2;
    this.secondaryText = paramAppCompatTextView1;
  }
}
