/*
 * Gives typed, final access to every view of a screen built from an AppBarLayout with a
 * CollapsingToolbarLayout and Toolbar, a header of image and text views, a TabLayout and a
 * ViewPager. It also carries the EventDetailViewModel it binds. The class is abstract: a subclass
 * passes all thirty-two views to the protected constructor in a fixed order. The ViewDataBinding
 * base is set up first, and only then are the references stored. The view model field is marked
 * bindable, so the binding framework treats it as a layout variable.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.elnefen.alert2me.customview.MRelativeTimeTextView;

import app.event.sections.EventDetailViewModel;

public abstract class CollapsingTabsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final AppCompatImageView shareImage;

    @NonNull
    public final AppCompatImageView editImage;

    /**
     * profileImage is the only image field typed as CircularImageView rather than
     * AppCompatImageView, so code using it must go through that library type.
     */
    @NonNull
    public final CircularImageView profileImage;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RelativeLayout firstRow;

    @NonNull
    public final RelativeLayout secondRow;

    @NonNull
    public final RelativeLayout thirdRow;

    @NonNull
    public final RelativeLayout fourthRow;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Unlike the other text fields, timeText has its own view type, MRelativeTimeTextView, so how
     * it shows content is governed by that class, not by AppCompatTextView.
     */
    @NonNull
    public final MRelativeTimeTextView timeText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * infoText1 to infoText8 share one type and are separate fields with no array over them, so
     * code that updates them must address each by name.
     */
    @NonNull
    public final AppCompatTextView infoText1;

    @NonNull
    public final AppCompatTextView infoText2;

    @NonNull
    public final AppCompatTextView infoText3;

    @NonNull
    public final AppCompatTextView infoText4;

    @NonNull
    public final AppCompatTextView infoText5;

    @NonNull
    public final AppCompatTextView infoText6;

    @NonNull
    public final AppCompatTextView infoText7;

    @NonNull
    public final AppCompatTextView infoText8;

    @NonNull
    public final ViewPager pager;

    /**
     * Bindable view model for this layout; being protected, it is reachable only from subclasses
     * and the same package, not from arbitrary callers.
     */
    @Bindable
    protected EventDetailViewModel mViewModel;

    /**
     * Parameters are positional and many share a type; for example infoText1 through infoText8 are
     * all AppCompatTextView. Swapping two such arguments still compiles but wires the wrong view
     * into a field, so the parameter list and the assignments below must keep the same order.
     */
    protected CollapsingTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView titleText, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
        RelativeLayout headerLayout, AppCompatTextView subtitleText, AppCompatTextView nameText,
        FloatingActionButton fab, AppCompatImageView avatarImage, AppCompatImageView coverImage,
        AppCompatImageView backImage, AppCompatImageView shareImage, AppCompatImageView editImage,
        CircularImageView profileImage, AppCompatImageView iconImage,
        AppCompatImageView closeImage, LinearLayout bottomLayout, RelativeLayout firstRow,
        RelativeLayout secondRow, RelativeLayout thirdRow, RelativeLayout fourthRow, TabLayout tabLayout,
        MRelativeTimeTextView timeText, Toolbar toolbar, AppCompatTextView infoText1,
        AppCompatTextView infoText2, AppCompatTextView infoText3, AppCompatTextView infoText4,
        AppCompatTextView infoText5, AppCompatTextView infoText6, AppCompatTextView infoText7,
        AppCompatTextView infoText8, ViewPager pager) {
      // Java requires super to run first; it registers the root view and sets up tracking for
      // _localFieldCount observed fields before any view reference is stored.
      super(_bindingComponent, _root, _localFieldCount);
      this.titleText = titleText;
      this.appBar = appBar;
      this.collapsingToolbar = collapsingToolbar;
      this.headerLayout = headerLayout;
      this.subtitleText = subtitleText;
      this.nameText = nameText;
      this.fab = fab;
      this.avatarImage = avatarImage;
      this.coverImage = coverImage;
      this.backImage = backImage;
      this.shareImage = shareImage;
      this.editImage = editImage;
      this.profileImage = profileImage;
      this.iconImage = iconImage;
      this.closeImage = closeImage;
      this.bottomLayout = bottomLayout;
      this.firstRow = firstRow;
      this.secondRow = secondRow;
      this.thirdRow = thirdRow;
      this.fourthRow = fourthRow;
      this.tabLayout = tabLayout;
      this.timeText = timeText;
      this.toolbar = toolbar;
      this.infoText1 = infoText1;
      this.infoText2 = infoText2;
      this.infoText3 = infoText3;
      this.infoText4 = infoText4;
      this.infoText5 = infoText5;
      this.infoText6 = infoText6;
      this.infoText7 = infoText7;
      this.infoText8 = infoText8;
      this.pager = pager;
    }
  }
