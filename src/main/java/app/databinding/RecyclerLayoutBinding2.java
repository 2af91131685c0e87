/*
 * Holds references to a reset area, a list, an image, two labels and a DefaultFilterViewModel slot
 * for a card layout. In ClickableCardBinding, resetButton is the card_image view and title is the
 * card_title view. subtitle is the label that receives the view model's title text.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import defaultfilter.DefaultFilterViewModel;

public abstract class RecyclerLayoutBinding2 extends ViewDataBinding {

    public final RelativeLayout resetLayout;
    public final RecyclerView recyclerView;
    public final AppCompatImageView resetButton;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;

    /**
     * Assigned by setViewModel in the subclass and read by its click handler and its binding pass.
     */
    protected DefaultFilterViewModel viewModel;

    protected RecyclerLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                     RelativeLayout resetLayout, RecyclerView recyclerView,
                                     AppCompatImageView resetButton, AppCompatTextView title,
                                     AppCompatTextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resetLayout = resetLayout;
        this.recyclerView = recyclerView;
        this.resetButton = resetButton;
        this.title = title;
        this.subtitle = subtitle;
    }
}
