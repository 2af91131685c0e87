/*
 * Base for a list screen's binding: it stores the ListView and its empty and info labels as public
 * final views, plus a CategoryViewModel that a subclass sets.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import alert.CategoryViewModel;

public abstract class ListBindingBase extends ViewDataBinding {

    public final ListView list;

    public final AppCompatTextView emptyLabel;

    public final AppCompatTextView infoLabel;

    protected CategoryViewModel viewModel;

    protected ListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ListView list, AppCompatTextView emptyLabel, AppCompatTextView infoLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.emptyLabel = emptyLabel;
        this.infoLabel = infoLabel;
    }
}
