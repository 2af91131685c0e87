/*
 * Abstract base for a map form binding that holds final references to its views. These are a
 * location autocomplete field, three floating action buttons, a card, a list container, the root
 * and a footer. It also keeps a MapViewModel field for subclasses. A concrete subclass locates the
 * views, passes them in and supplies the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elnefen.alert2me.autocomplete.AutoCompleteLocation;

import app.alert.map.MapViewModel;

public abstract class MapFormBinding extends ViewDataBinding {
    public final AutoCompleteLocation locationField;
    public final FloatingActionButton primaryFab;
    public final FloatingActionButton secondaryFab;
    public final CardView cardContainer;
    public final LinearLayout listContainer;
    public final FloatingActionButton tertiaryFab;
    public final RelativeLayout layoutRoot;
    public final LinearLayout footerLayout;
    protected MapViewModel viewModel;

    /**
     * obj, view and i go to ViewDataBinding as the binding component, the root view and the number
     * of observable slots that the subclass uses.
     */
    protected MapFormBinding(Object obj, View view, int i, AutoCompleteLocation locationField,
                             FloatingActionButton primaryFab, FloatingActionButton secondaryFab,
                             CardView cardContainer, LinearLayout listContainer,
                             FloatingActionButton tertiaryFab, RelativeLayout layoutRoot,
                             LinearLayout footerLayout) {
        super(obj, view, i);
        this.locationField = locationField;
        this.primaryFab = primaryFab;
        this.secondaryFab = secondaryFab;
        this.cardContainer = cardContainer;
        this.listContainer = listContainer;
        this.tertiaryFab = tertiaryFab;
        this.layoutRoot = layoutRoot;
        this.footerLayout = footerLayout;
    }
}
