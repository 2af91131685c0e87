/*
 * Declares view handles for a row with left and right containers, a text view and an
 * MRelativeTimeTextView, plus a FeedItem slot. The constructor stores them in the order received
 * after passing the component, root and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.event.sections.FeedItem;

import com.elnefen.alert2me.customview.MRelativeTimeTextView;

public abstract class TimeAgoItemBinding extends ViewDataBinding {
  public final MRelativeTimeTextView relativeTime;

  public final LinearLayout rightContainer;

  public final LinearLayout leftContainer;

  public final AppCompatTextView timeText;

  /**
   * Set by TimeAgoItemBindingImpl.setTimeModel and null until then.
   */
  protected FeedItem timeModel;

  protected TimeAgoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftContainer, LinearLayout rightContainer, AppCompatTextView timeText,
      MRelativeTimeTextView relativeTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.timeText = timeText;
    this.relativeTime = relativeTime;
  }
}
