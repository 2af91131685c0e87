/*
 * Declares the tab screen's views as public final fields, filled once by the subclass constructor
 * from its bindings array. It also holds the @Bindable mTabViewModel, which the subclass setter
 * assigns and which its binding pass and click handler read. The constructor stores its arguments
 * in parameter order, which must match the subclass's casts.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.community.CommunityViewModel;

public abstract class TabPagerBindingBase extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView iconImage;        @NonNull
  public final LinearLayout tabContainer;
    /**
     * Stays null until setTabViewModel assigns it; while it is null, the pass treats summaryLoaded
     * as false and onClick does nothing.
     */
    @Bindable
    protected CommunityViewModel mTabViewModel;    @NonNull
  public final RelativeLayout tabHeader;        @NonNull
  public final TabLayout tabLayout;        @NonNull
  public final AppCompatTextView titleText;        @NonNull
  public final ViewPager viewPager;

  protected TabPagerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView iconImage, LinearLayout tabContainer
      , RelativeLayout tabHeader, TabLayout tabLayout
      , AppCompatTextView titleText, ViewPager viewPager
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.tabContainer = tabContainer;
    this.tabHeader = tabHeader;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

}
