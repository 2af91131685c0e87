/*
 * Exposes the views of a layout built from two cards, a circular avatar, three icons, a close
 * button, three relative layouts, a tab strip, a title and a pager, so callers can reach them as
 * fields. Nothing here links tabLayout to pager or reads mViewModel; that work falls to concrete
 * subclasses and callers.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.alert.map.MapViewModel;

/**
 * View holder for a two-card layout with tabs and a pager, bound to a MapViewModel. Each
 * view field is final and assigned only by the constructor.
 */
public abstract class CardTabsBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardFirst;

  @NonNull
  public final CardView cardSecond;

  @NonNull
  public final com.mikhaellopez.circularimageview.CircularImageView avatarView;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatImageView iconMiddle;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final ViewPager pager;

  /**
   * Protected model slot that this class never assigns, so it is null until a subclass stores a
   * MapViewModel in it.
   */
  protected MapViewModel mViewModel;

  protected CardTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardFirst, CardView cardSecond,
      com.mikhaellopez.circularimageview.CircularImageView avatarView, AppCompatImageView iconStart,
      AppCompatImageView iconMiddle, AppCompatImageView iconEnd,
      AppCompatImageButton closeButton, RelativeLayout headerLayout, RelativeLayout contentLayout,
      RelativeLayout footerLayout, TabLayout tabLayout, AppCompatTextView titleView,
      ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.avatarView = avatarView;
    this.iconStart = iconStart;
    this.iconMiddle = iconMiddle;
    this.iconEnd = iconEnd;
    this.closeButton = closeButton;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.pager = pager;
  }
}
