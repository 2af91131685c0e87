/*
 * Exposes the views of a region picker layout: an edit text, the included action bar binding, a
 * content layout, a RecyclerView and two text views, along with the RegionHelpViewModel variable.
 * The generated subclass fills each field from its mapped view array, so the order of the
 * parameters here does not follow the view indices.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnefen.alert2me.ui.help.region.RegionHelpViewModel;

public abstract class RegionPickerBinding extends ViewDataBinding {

    public final AppCompatEditText editText;
    public final ItemHeaderBinding actionBar;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    protected RegionHelpViewModel viewModel;

    protected RegionPickerBinding(Object bindingComponent, View root, int localFieldCount, AppCompatEditText editText, ItemHeaderBinding actionBar, LinearLayout contentLayout, RecyclerView recyclerView, AppCompatTextView firstText, AppCompatTextView secondText) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.actionBar = actionBar;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
