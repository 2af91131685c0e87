/*
 * Declares the list screen's views as public final fields, plus the protected mItemViewModel that
 * setItemViewModel writes and executeBindings reads. mItemViewModel stays null until a model is
 * set. The constructor only stores what it is given; the subclass casts the views and decides
 * their order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elnefen.alert2me.util.extension.LoadMoreRecycleView;

import app.notification.NotificationViewModel;

public abstract class RecyclerLayoutBindingBase extends ViewDataBinding {

  @NonNull
  public final ItemHeaderBinding includedToolbar;        @NonNull
  public final LinearLayout container;        @NonNull
  public final LoadMoreRecycleView recyclerView;        @NonNull
  public final SwipeRefreshLayout swipeRefresh;        @NonNull
  public final AppCompatTextView emptyText;        @NonNull
  public final AppCompatTextView errorText;    protected NotificationViewModel mItemViewModel;

  protected RecyclerLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , ItemHeaderBinding includedToolbar, LinearLayout container
      , LoadMoreRecycleView recyclerView, SwipeRefreshLayout swipeRefresh
      , AppCompatTextView emptyText, AppCompatTextView errorText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedToolbar = includedToolbar;
    this.container = container;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.emptyText = emptyText;
    this.errorText = errorText;
  }
}
