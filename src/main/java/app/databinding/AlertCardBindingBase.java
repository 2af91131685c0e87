/*
 * Holds public final references to the alert card's eleven views: two cards, an event icon, two
 * images, three text views, two relative layouts and a relative-time text view. A subclass
 * constructor fills them once from the array that mapBindings produced. The class binds no data
 * itself. It only forwards the component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.customview.MRelativeTimeTextView;
import com.elnefen.alert2me.ui.widget.EventIcon;

public abstract class AlertCardBindingBase extends ViewDataBinding {
  public final CardView startCard;

  public final CardView endCard;

  public final EventIcon eventIcon;

  public final AppCompatImageView leadingImage;

  public final AppCompatImageView trailingImage;

  public final AppCompatTextView titleView;

  public final RelativeLayout contentLayout;

  public final RelativeLayout footerLayout;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView dateView;

  public final MRelativeTimeTextView timeView;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observable registrations; AlertCardBinding
   * passes 0. Each view argument is stored as given with no null check, so a view that is absent
   * from the layout leaves its field null.
   */
  protected AlertCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView startCard, CardView endCard, EventIcon eventIcon, AppCompatImageView leadingImage,
      AppCompatImageView trailingImage, AppCompatTextView titleView, RelativeLayout contentLayout,
      RelativeLayout footerLayout, AppCompatTextView subtitleView, AppCompatTextView dateView,
      MRelativeTimeTextView timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startCard = startCard;
    this.endCard = endCard;
    this.eventIcon = eventIcon;
    this.leadingImage = leadingImage;
    this.trailingImage = trailingImage;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.subtitleView = subtitleView;
    this.dateView = dateView;
    this.timeView = timeView;
  }
}
