/*
 * Keeps the coordinator, tab strip, title and view pager of the tab screen in public final fields,
 * each set once by the protected constructor from views a subclass has found.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.privinia.PriviNiaViewModel;

/**
 * Views of the tabbed watch zone screen plus the PriviNiaViewModel they are bound to.
 */
public abstract class TabsBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Protected, so only a subclass setter changes it. It stays null until then, and the subclass
   * reads it on every rebind and every click.
   */
  @Bindable
  protected PriviNiaViewModel viewModel;

  protected TabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinator, TabLayout tabLayout, AppCompatTextView titleText,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }
}
