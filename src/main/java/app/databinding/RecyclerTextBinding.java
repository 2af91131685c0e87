/*
 * Abstract base that holds a list view and a title view as public final fields, plus a FeedItem
 * for a subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.event.sections.FeedItem;

public abstract class RecyclerTextBinding extends ViewDataBinding {
    public final RecyclerView listView;
    public final AppCompatTextView titleText;
    /**
     * Null until a subclass assigns it; this class never writes it.
     */
    protected FeedItem feedItem;

    protected RecyclerTextBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView listView, AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.titleText = titleText;
    }
}
