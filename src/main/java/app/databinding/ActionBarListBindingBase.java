/*
 * An abstract data-binding base that exposes the help list layout's views as final fields and
 * declares the setter for its HelpViewModel variable. A concrete subclass implements that setter
 * and the binding work. The constructor passes the component, the root and the count of observed
 * fields to ViewDataBinding, then stores the views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.main.HelpViewModel;

/**
 * Base for the help list screen: the included action bar, seven clickable rows and a title.
 */
public abstract class ActionBarListBindingBase extends ViewDataBinding {
  public final ItemHeaderBinding actionBar;

  public final LinearLayout row1;

  public final LinearLayout row2;

  public final LinearLayout row3;

  public final LinearLayout row4;

  public final LinearLayout row5;

  public final LinearLayout row6;

  public final LinearLayout row7;

  public final AppCompatTextView titleText;

  /**
   * Protected so that the concrete binding can store and read the variable set through
   * setDetailViewModel.
   */
  protected HelpViewModel mDetailViewModel;

  protected ActionBarListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ItemHeaderBinding actionBar, LinearLayout row1, LinearLayout row2, LinearLayout row3,
      LinearLayout row4, LinearLayout row5, LinearLayout row6, LinearLayout row7,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
    this.titleText = titleText;
  }

  public abstract void setDetailViewModel(@Nullable HelpViewModel detailViewModel);
}
