/*
 * Stores the header binding, container, label and pager passed by a subclass constructor in public
 * final fields, and hands the other three arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.viewmodel.HomeViewModel;

/**
 * Base binding holding a pager, a header include, a container and a label. Subclasses keep the
 * HomeViewModel in priviNiaListener.
 */
public abstract class ContentBaseBinding extends ViewDataBinding {
  public final ViewPager pager;
  public final ItemHeaderBinding actionBar;
  public final LinearLayout container;
  public final AppCompatTextView label;
  /**
   * No code in this class sets or reads it.
   */
  protected HomeViewModel priviNiaListener;

  /**
   * The parameter order differs from the field order: header, container, label, then pager.
   */
  protected ContentBaseBinding(Object paramObject, View paramView, int paramInt, ItemHeaderBinding paramItemHeaderBinding, LinearLayout paramLinearLayout, AppCompatTextView paramAppCompatTextView, ViewPager paramViewPager) {
    super(paramObject, paramView, paramInt);
    this.actionBar = paramItemHeaderBinding;
    this.container = paramLinearLayout;
    this.label = paramAppCompatTextView;
    this.pager = paramViewPager;
  }
}
