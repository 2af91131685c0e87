package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.base.BaseViewModel;

/**
 * Base binding whose headerView is itself a nested ItemHeaderBinding. Alongside it sit a category
 * container and a row with one label text.
 */
public abstract class ListHeaderBinding extends ViewDataBinding {
  
  // variables
  protected BaseViewModel viewModel;
  
  // views
  public final ItemHeaderBinding headerView;
  
  public final LinearLayout categoryContainer;
  
  public final RelativeLayout labelRow;
  
  public final AppCompatTextView labelText;
  
  protected ListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemHeaderBinding headerView, LinearLayout categoryContainer, RelativeLayout labelRow,
      AppCompatTextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.categoryContainer = categoryContainer;
    this.labelRow = labelRow;
    this.labelText = labelText;
  }
}
