/*
 * Exposes the home screen's views as public final fields, each assigned once by the constructor in
 * the order the subclass passes them. The four tabs arrive as matching triples of container, icon
 * and label. These are eventTab with eventIcon and eventText, zoneTab with zoneIcon and zoneText,
 * moreTab with moreIcon and moreText, and communityTab with communityIcon and communityText. The
 * HomeViewModel is bound through the subclass's setViewModel. @Bindable on viewModel gives it a BR
 * id.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.viewmodel.HomeViewModel;

/**
 * Base for the home screen: the page pager, four bottom tabs (each a container with an icon and
 * a label) and the report button. Subclasses assign viewModel.
 */
public abstract class MainContentBaseBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton reportButton;

    @NonNull
    public final AppCompatImageView eventIcon;

    @NonNull
    public final AppCompatTextView eventText;

    /**
     * The only card on this screen; the zone tab has it in addition to zoneTab, zoneIcon and
     * zoneText.
     */
    @NonNull
    public final CardView zoneCard;

    @NonNull
    public final AppCompatImageView zoneIcon;

    @NonNull
    public final AppCompatTextView zoneText;

    @NonNull
    public final AppCompatImageView moreIcon;

    @NonNull
    public final AppCompatTextView moreText;

    @NonNull
    public final RelativeLayout eventTab;

    @NonNull
    public final RelativeLayout zoneTab;

    @NonNull
    public final RelativeLayout moreTab;

    @NonNull
    public final RelativeLayout communityTab;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final AppCompatImageView communityIcon;

    @NonNull
    public final AppCompatTextView communityText;

    @Bindable
    protected HomeViewModel viewModel;

    /**
     * Arguments are positional and several share a type, so a subclass that swaps two of the same
     * type still compiles but wires the wrong view into the field.
     */
    protected MainContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FloatingActionButton reportButton, AppCompatImageView eventIcon, AppCompatTextView eventText,
        CardView zoneCard, AppCompatImageView zoneIcon, AppCompatTextView zoneText,
        AppCompatImageView moreIcon, AppCompatTextView moreText, RelativeLayout eventTab,
        RelativeLayout zoneTab, RelativeLayout moreTab, RelativeLayout communityTab,
        ViewPager viewPager, AppCompatImageView communityIcon, AppCompatTextView communityText) {
      // _localFieldCount sizes ViewDataBinding's table of observed fields.
      super(_bindingComponent, _root, _localFieldCount);
      this.reportButton = reportButton;
      this.eventIcon = eventIcon;
      this.eventText = eventText;
      this.zoneCard = zoneCard;
      this.zoneIcon = zoneIcon;
      this.zoneText = zoneText;
      this.moreIcon = moreIcon;
      this.moreText = moreText;
      this.eventTab = eventTab;
      this.zoneTab = zoneTab;
      this.moreTab = moreTab;
      this.communityTab = communityTab;
      this.viewPager = viewPager;
      this.communityIcon = communityIcon;
      this.communityText = communityText;
    }

    public abstract void setViewModel(HomeViewModel viewModel);
}
