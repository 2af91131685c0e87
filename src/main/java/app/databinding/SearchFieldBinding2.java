/*
 * Abstract binding base for a search screen. It exposes an auto-complete input, an included header
 * binding, a container, a suggestion list and a hint text as public final fields set once by the
 * constructor, and keeps a TimeZoneViewModel slot for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.timezone.TimeZoneViewModel;

public abstract class SearchFieldBinding2 extends ViewDataBinding {
  public final AppCompatAutoCompleteTextView searchInput;

  public final ItemHeaderBinding actionBar;

  public final LinearLayout searchContainer;

  public final RecyclerView suggestionList;

  public final AppCompatTextView hintText;

  protected TimeZoneViewModel mViewModel;

  /**
   * Subclasses pass the views in this order, with the header as an ItemHeaderBinding instead of a
   * view.
   */
  protected SearchFieldBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatAutoCompleteTextView searchInput, ItemHeaderBinding actionBar,
      LinearLayout searchContainer, RecyclerView suggestionList, AppCompatTextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.actionBar = actionBar;
    this.searchContainer = searchContainer;
    this.suggestionList = suggestionList;
    this.hintText = hintText;
  }
}
