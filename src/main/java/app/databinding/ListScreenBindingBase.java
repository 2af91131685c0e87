/*
 * Holds final references to a list screen's header, logo, RecyclerView and footer, plus a
 * protected ListViewModel for a subclass to set. The constructor stores the views as given and
 * passes the rest to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ListViewModel;

public abstract class ListScreenBindingBase extends ViewDataBinding {
  public final RelativeLayout header;

  public final AppCompatImageView logo;

  public final RecyclerView recyclerView;

  public final LinearLayout footer;

  protected ListViewModel viewModel;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observable registrations.
   */
  protected ListScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout header, AppCompatImageView logo, RecyclerView recyclerView,
      LinearLayout footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.logo = logo;
    this.recyclerView = recyclerView;
    this.footer = footer;
  }
}
