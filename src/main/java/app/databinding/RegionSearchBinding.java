/*
 * Declares the view handles for a region search screen and a RegionViewModel slot. The handles are
 * a search input, an included header binding, a list container with its RecyclerView, and two text
 * views. The constructor only stores what it receives after handing the component, root and
 * observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnefen.alert2me.ui.help.region.RegionViewModel;

public abstract class RegionSearchBinding extends ViewDataBinding {
  public final LinearLayout listContainer;

  public final RecyclerView recyclerList;

  public final AppCompatTextView countText;

  public final AppCompatTextView hintText;

  public final AppCompatEditText searchInput;

  public final ItemHeaderBinding header;

  /**
   * Written by RegionSearchBindingImpl.setRegionModel and null until a model is bound.
   */
  protected RegionViewModel regionModel;

  protected RegionSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText searchInput, ItemHeaderBinding header, LinearLayout listContainer,
      RecyclerView recyclerList, AppCompatTextView countText, AppCompatTextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.header = header;
    this.listContainer = listContainer;
    this.recyclerList = recyclerList;
    this.countText = countText;
    this.hintText = hintText;
  }
}
