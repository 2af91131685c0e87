/*
 * Holds the views of a header: a pager and page indicator, an action button, a profile image, text
 * fields, an included action bar binding and an expandable info area, plus the ViolationViewModel
 * slot. ExpandableHeaderBinding is the subclass shown here. It looks the views up with mapBindings
 * and drives the visibility of topContainer, infoContainer, the detail texts and expandIcon from
 * the model.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

import me.relex.circleindicator.CircleIndicator;

import app.model.media.ViolationViewModel;

public abstract class PagerHeaderBinding extends ViewDataBinding {

  public final AppCompatButton actionButton;
  public final CircleIndicator pageIndicator;
  public final AppCompatImageView expandIcon;
  public final CircularImageView profileImage;
  /**
   * A nested binding for an included layout rather than a view. The subclass invalidates it and
   * checks it for pending work along with itself.
   */
  public final ItemHeaderBinding actionBar;
  public final LinearLayout topContainer;
  public final RelativeLayout bottomContainer;
  public final LinearLayout infoContainer;
  public final AppCompatTextView titleText;
  public final ReadMoreTextView descriptionText;
  public final AppCompatTextView dateText;
  public final AppCompatTextView nameText;
  public final AppCompatTextView statusText;
  public final AppCompatTextView countText;
  public final ViewPager pager;
  /**
   * Set by setHeaderModel and read by both the click handler and each binding pass. It may be
   * null, in which case clicks are ignored.
   */
  protected ViolationViewModel headerModel;

  /**
   * The arguments are positional. A subclass must pass each view in exactly this order, because
   * neighbouring parameters share types such as AppCompatTextView.
   */
  protected PagerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, CircleIndicator pageIndicator, AppCompatImageView expandIcon,
      CircularImageView profileImage, ItemHeaderBinding actionBar, LinearLayout topContainer,
      RelativeLayout bottomContainer, LinearLayout infoContainer, AppCompatTextView titleText,
      ReadMoreTextView descriptionText, AppCompatTextView dateText, AppCompatTextView nameText,
      AppCompatTextView statusText, AppCompatTextView countText, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.pageIndicator = pageIndicator;
    this.expandIcon = expandIcon;
    this.profileImage = profileImage;
    this.actionBar = actionBar;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.infoContainer = infoContainer;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.dateText = dateText;
    this.nameText = nameText;
    this.statusText = statusText;
    this.countText = countText;
    this.pager = pager;
  }
}
