/*
 * Abstract base for an address-search layout that keeps its header binding, empty-state text,
 * suggestion container, autocomplete input and suggestion list as public final fields, plus an
 * AddressSearchViewModel for a subclass to bind; it only stores what the constructor receives.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.address.search.AddressSearchViewModel;

public abstract class AutoCompleteBinding extends ViewDataBinding {
    public final ItemHeaderBinding searchBar;
    public final AppCompatTextView emptyText;
    public final LinearLayout suggestionsLayout;
    public final AppCompatAutoCompleteTextView suggestionsEdit;
    public final RecyclerView suggestionsList;
    /**
     * Nothing in this class assigns it, so it stays null until a subclass sets it.
     */
    protected AddressSearchViewModel viewModel;

    /**
     * The parameter order differs from the field order, with suggestionsEdit first, so a subclass
     * must pass the views in exactly this sequence.
     */
    protected AutoCompleteBinding(Object bindingComponent, View root, int localFieldCount, AppCompatAutoCompleteTextView suggestionsEdit, ItemHeaderBinding searchBar, LinearLayout suggestionsLayout, AppCompatTextView emptyText, RecyclerView suggestionsList) {
        super(bindingComponent, root, localFieldCount);
        this.suggestionsEdit = suggestionsEdit;
        this.searchBar = searchBar;
        this.suggestionsLayout = suggestionsLayout;
        this.emptyText = emptyText;
        this.suggestionsList = suggestionsList;
    }
}
