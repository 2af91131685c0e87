/*
 * Holds final references to the views of a layout with a location input, add and cancel buttons, a
 * radius seek bar, tabs, an icon, title and subtitle texts, a divider and a card, plus a protected
 * view model slot for subclasses. The constructor passes the binding component, root view and
 * observed-field count to ViewDataBinding and stores each view once.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.elnefen.alert2me.autocomplete.AutoCompleteLocation;
import com.elnefen.alert2me.ui.privinia.addwatchzone.AddPriviNiaViewModel;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public abstract class AddPriviNiaBinding2 extends ViewDataBinding {
  /**
   * Not set or read by any code in this class.
   */
  protected AddPriviNiaViewModel viewModel;
  public final AutoCompleteLocation locationInput;
  public final FloatingActionButton addButton;
  public final AppCompatImageView icon;
  public final FloatingActionButton cancelButton;
  public final LinearLayout layout;
  public final DiscreteSeekBar radiusSeekBar;
  public final RelativeLayout layoutRelative;
  public final LinearLayout layoutSecond;
  public final TabLayout tabs;
  public final AppCompatTextView titleText;

  /**
   * paramInt goes to ViewDataBinding as the number of observed local fields. The first
   * FloatingActionButton becomes addButton and the second becomes cancelButton. The first
   * AppCompatTextView becomes titleText and the second becomes subtitleText.
   */
  protected AddPriviNiaBinding2(Object paramObject, View paramView, int paramInt, AutoCompleteLocation paramAutoCompleteLocation,
                                FloatingActionButton paramFloatingActionButton1, AppCompatImageView paramAppCompatImageView, FloatingActionButton paramFloatingActionButton2,
                                LinearLayout paramLinearLayout1, DiscreteSeekBar paramDiscreteSeekBar, RelativeLayout paramRelativeLayout,
                                LinearLayout paramLinearLayout2, TabLayout paramTabLayout, AppCompatTextView paramAppCompatTextView1, View paramView2, AppCompatTextView paramAppCompatTextView2, CardView paramCardView) {
    super(paramObject, paramView, paramInt);
    this.locationInput = paramAutoCompleteLocation;
    this.addButton = paramFloatingActionButton1;
    this.icon = paramAppCompatImageView;
    this.cancelButton = paramFloatingActionButton2;
    this.layout = paramLinearLayout1;
    this.radiusSeekBar = paramDiscreteSeekBar;
    this.layoutRelative = paramRelativeLayout;
    this.layoutSecond = paramLinearLayout2;
    this.tabs = paramTabLayout;
    this.titleText = paramAppCompatTextView1;
    // divider, subtitleText and cardView are declared below the constructor, which Java allows. As
    // final fields, each must still be assigned exactly once here.
    this.divider = paramView2;
    this.subtitleText = paramAppCompatTextView2;
    this.cardView = paramCardView;
  }

  public final CardView cardView;
  public final View divider;
  public final AppCompatTextView subtitleText;
}
