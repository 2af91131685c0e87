/*
 * Holds the views of a filterable list screen plus a protected EventListViewModel slot. The views
 * are a RadioGroup with three radio buttons, an ExpandableLayout, a swipe-to-refresh list, loading
 * and content layouts, a message text and a divider. It only stores references; a concrete
 * subclass maps the layout, sets the view model and decides how the buttons and the list are
 * driven.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elnefen.alert2me.util.extension.LoadMoreRecycleView;

import net.cachapa.expandablelayout.ExpandableLayout;

import app.eventlist.EventListViewModel;

public abstract class BaseRadioFilterBinding extends ViewDataBinding {

  // variables
  protected EventListViewModel mViewModel;
  public final ExpandableLayout expandableLayout;
  public final RelativeLayout loadingLayout;
  public final AppCompatRadioButton filterAllButton;
  public final AppCompatRadioButton filterActiveButton;
  public final AppCompatRadioButton filterCompletedButton;
  public final RadioGroup filterGroup;
  public final RelativeLayout contentLayout;
  public final LoadMoreRecycleView listView;
  public final SwipeRefreshLayout refreshLayout;
  public final AppCompatTextView messageText;
  /**
   * divider is typed as a plain View, so any kind of view may fill it.
   */
  public final View divider;

  /**
   * The eleven view arguments must come in this order. Each is stored as given in a final field,
   * with no null check here.
   */
  protected BaseRadioFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableLayout expandableLayout, RelativeLayout loadingLayout,
      AppCompatRadioButton filterAllButton, AppCompatRadioButton filterActiveButton,
      AppCompatRadioButton filterCompletedButton, RadioGroup filterGroup,
      RelativeLayout contentLayout, LoadMoreRecycleView listView, SwipeRefreshLayout refreshLayout,
      AppCompatTextView messageText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandableLayout = expandableLayout;
    this.loadingLayout = loadingLayout;
    this.filterAllButton = filterAllButton;
    this.filterActiveButton = filterActiveButton;
    this.filterCompletedButton = filterCompletedButton;
    this.filterGroup = filterGroup;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.messageText = messageText;
    this.divider = divider;
  }

}
