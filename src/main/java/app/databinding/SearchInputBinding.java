package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.ui.privinia.addwatchzone.AddPriviNiaViewModel;

/**
 * Base binding for a search row: an edit field, clear, search and mic icons, and a result text.
 * Subclasses pass views in constructor order and hold the AddPriviNiaViewModel.
 */
public abstract class SearchInputBinding extends ViewDataBinding {
  
  // variables
  protected AddPriviNiaViewModel viewModel;
  
  // views
  public final AppCompatEditText searchInput;
  
  public final AppCompatImageView clearButton;
  
  public final AppCompatImageView searchIcon;
  
  public final AppCompatImageView micIcon;
  
  public final AppCompatTextView resultText;
  
  protected SearchInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText searchInput, AppCompatImageView clearButton,
      AppCompatImageView searchIcon, AppCompatImageView micIcon, AppCompatTextView resultText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.searchIcon = searchIcon;
    this.micIcon = micIcon;
    this.resultText = resultText;
  }
}
